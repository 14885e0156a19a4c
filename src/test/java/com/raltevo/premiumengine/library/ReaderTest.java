/*
 * Exercises the comic reader through MainActivity under Robolectric. It checks which page is shown
 * on open and after paging, how many pages the preview lock allows, the swipe-out callbacks at
 * either end, and whether the page survives recreation. The test class is itself the swipe
 * listener and counts calls in two fields. The static free_comic flag is reset after each test
 * because it would otherwise carry into later ones.
 */
package com.raltevo.premiumengine.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raltevo.kimonglegendchapter6.MainActivity;
import com.raltevo.kimonglegendchapter6.R;
import com.raltevo.premiumengine.library.views.RaltevoViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uk.co.senab.photoview.PhotoView;

/** The app's reader jobs, through its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest implements RaltevoViewPager.OnSwipeOutListener {
	/**
	 * Counts of start and end swipe-out callbacks; they accumulate over every drag in a test, so
	 * asserts check running totals.
	 */
	private int swipesAtStart, swipesAtEnd;

	@After
	public void resetSettings() {
		RaltevoViewActivity.free_comic = false;
	}

	/**
	 * A non-null bundle is passed to setup as restored state, which is how the purchase tests
	 * supply the PURCHASED key.
	 */
	private static MainActivity open(Bundle savedState) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		return (savedState == null ? controller.setup() : controller.setup(savedState)).get();
	}

	/** Moves the pager without scrolling, and lets it lay out. */
	private static void moveTo(RaltevoViewActivity activity, int page) {
		activity.mViewPager.setCurrentItem(page, false);
		// Idling the main looper runs the pending layout, so child positions match the new page
		// before anyone inspects them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The image resource of the page that the pager shows. */
	private static int shownPage(RaltevoViewActivity activity) {
		ViewGroup pager = activity.mViewPager;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View wrapper = pager.getChildAt(i);
			// The child whose left edge equals the pager's scroll offset is the one on screen.
			if (wrapper.getLeft() == pager.getScrollX()) {
				PhotoView photoView = (PhotoView) ((ViewGroup) wrapper).getChildAt(0);
				return shadowOf(photoView.getDrawable()).getCreatedFromResId();
			}
		}
		// 0 means no child lined up with the scroll position.
		return 0;
	}

	@Test
	public void opensOnFirstPage() {
		assertEquals(R.drawable.page1, shownPage(open(null)));
	}

	@Test
	public void pagingThroughShowsThatPage() {
		MainActivity activity = open(null);
		moveTo(activity, 2);
		assertEquals(R.drawable.page3, shownPage(activity));
		assertEquals(2, activity.current_page);
	}

	@Test
	public void previewLockOffersFivePagesUntilPurchasedOrFree() {
		// Without a purchase or the free flag, only five of the eight pages are offered.
		assertEquals(5, open(null).mViewPager.getAdapter().getCount());

		Bundle purchased = new Bundle();
		purchased.putBoolean(RaltevoViewActivity.PURCHASED, true);
		assertEquals(8, open(purchased).mViewPager.getAdapter().getCount());

		RaltevoViewActivity.free_comic = true;
		assertEquals(8, open(null).mViewPager.getAdapter().getCount());
	}

	private void drag(MainActivity activity, int page, float fromX, float toX) {
		RaltevoViewPager pager = (RaltevoViewPager) activity.mViewPager;
		pager.setOnSwipeOutListener(this);
		moveTo(activity, page);
		// Dragging from 100 to 200 moves rightward, toward earlier pages; dragging from 200 to 100
		// moves toward later pages.
		pager.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		pager.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
	}

	@Test
	public void swipingOutReportsStartAndLockedEnd() {
		MainActivity locked = open(null);
		drag(locked, 0, 100, 200);
		assertEquals(1, swipesAtStart);
		// Page 4 is the last of the five locked pages, so a leftward drag there counts as a swipe
		// out at the end.
		drag(locked, 4, 200, 100);
		assertEquals(1, swipesAtEnd);

		Bundle purchased = new Bundle();
		purchased.putBoolean(RaltevoViewActivity.PURCHASED, true);
		// With a purchase or free_comic all eight pages exist, so page 4 is not the end and the
		// end count must stay at 1.
		drag(open(purchased), 4, 200, 100);
		RaltevoViewActivity.free_comic = true;
		drag(open(null), 4, 200, 100);
		assertEquals(1, swipesAtEnd);
	}

	@Test
	public void recreatedReaderKeepsItsPage() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		moveTo(controller.get(), 3);
		// recreate() rebuilds the activity from its saved state, so page4 must still show, while a
		// fresh open starts again at page1.
		assertEquals(R.drawable.page4, shownPage(controller.recreate().get()));
		assertEquals(R.drawable.page1, shownPage(open(null)));
	}

	@Override
	public void onSwipeOutAtStart() {
		swipesAtStart++;
	}

	@Override
	public void onSwipeOutAtEnd() {
		swipesAtEnd++;
	}
}
