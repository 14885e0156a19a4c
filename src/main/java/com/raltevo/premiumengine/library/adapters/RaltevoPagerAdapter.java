/*
 * Supplies the pager with one zoomable image page per resource id, and limits how many pages exist
 * until the comic is free or bought. The array, the preview limit and the flags are static, so
 * every adapter instance and the pager that queries it see the same values. Each setter refreshes
 * attached pagers through notifyDataSetChanged.
 */
package com.raltevo.premiumengine.library.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoView;

public class RaltevoPagerAdapter extends PagerAdapter {
	protected static int[] komikPages;
	public static int pageLimitBeforePurchased = 5;
	public static boolean purchased = false, free = false;
	
	public void setKomikPages(int[] komikPages) {
		this.komikPages = komikPages;
		notifyDataSetChanged();
	}
	
	public void setPageLimitBeforePurchased(int pageLimit) {
		this.pageLimitBeforePurchased = pageLimit;
		notifyDataSetChanged();
	}
	
	public int getPageLimitBeforePurchased() {
		return this.pageLimitBeforePurchased;
	}
	
	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
		notifyDataSetChanged();
	}
	
	public boolean getPurchased() {
		return purchased;
	}
	
	public void setFree(boolean free) {
		this.free = free;
		notifyDataSetChanged();
	}
	
	public boolean getFree() {
		return free;
	}

	/**
	 * Example: with 20 ids and a limit of 5, this returns 5 until free or purchased is set, then
	 * 20.
	 */
	@Override
	public int getCount() {
		if(free) return komikPages.length;
		if(purchased) return komikPages.length;
		return pageLimitBeforePurchased;
	}
	
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		//Create PhotoView
		RelativeLayout komikWrapper = new RelativeLayout(container.getContext());
		PhotoView photoView = new PhotoView(container.getContext());
		photoView.setImageResource(komikPages[position]);
		
		//Add PhotoView into ViewPagerContainer
		komikWrapper.addView(photoView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		container.addView(komikWrapper, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The wrapper itself is the page key, so isViewFromObject matches it by identity and
		// destroyItem removes it directly.
		return komikWrapper;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
