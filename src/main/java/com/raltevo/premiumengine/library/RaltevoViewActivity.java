/*
 * Shows a comic as swipeable pages and keeps the reader's place across recreation. setActivityView
 * restores the page index and purchased flag, copies the static page array, free flag and preview
 * count into a new adapter, and makes a RaltevoViewPager the whole content view. The activity
 * listens to that pager for page changes and for swipes past either end. onSaveInstanceState
 * writes back under the same two keys.
 */
package com.raltevo.premiumengine.library;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.raltevo.premiumengine.library.adapters.RaltevoPagerAdapter;
import com.raltevo.premiumengine.library.views.RaltevoViewPager;

public class RaltevoViewActivity extends Activity implements RaltevoViewPager.OnSwipeOutListener, ViewPager.OnPageChangeListener {

	protected RaltevoPagerAdapter raltevoPagerAdapter;
	protected ViewPager.PageTransformer pageTransformer;
	protected ViewPager mViewPager;
	protected static String CURRENT_PAGE = "com.raltevo.premiumengine.library.CURRENT_PAGE";
	protected static String PURCHASED = "com.raltevo.premiumengine.library.PURCHASED";
	protected int current_page;
	protected static boolean free_comic = false;
	protected static int free_preview = 5;
	protected static int[] komikPages = {};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityView(savedInstanceState);
	}

	public void setActivityView(Bundle savedInstanceState) {
		boolean purchased = false;
		
		//Recover data from instance state
		if (savedInstanceState != null) {
			// If a key is missing, the page falls back to 0 and the purchased flag to false.
			current_page = savedInstanceState.getInt(CURRENT_PAGE, 0);
			purchased = savedInstanceState.getBoolean(PURCHASED, false);
		} else {
			current_page = 0;
		}
		
		//Create pager adapter
		raltevoPagerAdapter = new RaltevoPagerAdapter();
		// Each setter calls notifyDataSetChanged, and all of them run before setAdapter, so the
		// pager first sees the final page count.
		raltevoPagerAdapter.setKomikPages(komikPages);
		raltevoPagerAdapter.setPurchased(purchased);
		raltevoPagerAdapter.setFree(free_comic);
		raltevoPagerAdapter.setPageLimitBeforePurchased(free_preview);

		//Create ViewPager and ViewPager Listeners
		mViewPager = new RaltevoViewPager(this, raltevoPagerAdapter);
		setContentView(mViewPager);
		mViewPager.setAdapter(raltevoPagerAdapter);
		((RaltevoViewPager) mViewPager).setOnSwipeOutListener(this);
		// Page transformers only take effect from Honeycomb, so older devices get the plain slide.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) mViewPager.setPageTransformer(true, pageTransformer);
		mViewPager.setOnPageChangeListener(this);
		// This runs after setAdapter so that the restored index refers to the adapter's pages.
		mViewPager.setCurrentItem(current_page);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CURRENT_PAGE, current_page);
		// The purchased flag is read from the adapter, which holds the current value, rather than
		// from a local field.
		outState.putBoolean(PURCHASED, raltevoPagerAdapter.getPurchased());
	}

	public void getSmsCode() {
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		current_page = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onSwipeOutAtStart() {
	}

	@Override
	public void onSwipeOutAtEnd() {
	}
}
