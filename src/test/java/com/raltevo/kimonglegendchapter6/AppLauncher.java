/*
 * Starts whichever activity the manifest registers as the launcher inside Robolectric, draws its
 * window into a PNG, and prints how many pages its pager offers and which one is shown.
 */
package com.raltevo.kimonglegendchapter6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start command (see README): runs the app in Robolectric as Android's launcher would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving a MAIN/LAUNCHER intent limited to this package finds the entry activity from
		// the manifest instead of naming MainActivity directly.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		String name = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		// setup() drives the activity through create, start and resume, so the window is laid out
		// and sized before it is drawn.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Expects the pager to be the first child of the content frame, or the cast fails.
		ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println(name + ": the pager offers " + pager.getAdapter().getCount() + " pages, page "
				+ (pager.getCurrentItem() + 1) + " is shown; screen saved to target/screen.png");
	}
}
