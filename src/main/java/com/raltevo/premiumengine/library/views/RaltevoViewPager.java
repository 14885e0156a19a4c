/*
 * A ViewPager that reports when the reader drags past the first page or past the last preview
 * page. onInterceptTouchEvent records x on touch down and compares it on each move, using the
 * listener and adapter set beforehand. It then still passes the event to normal ViewPager
 * handling.
 */
package com.raltevo.premiumengine.library.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.raltevo.premiumengine.library.adapters.RaltevoPagerAdapter;

public class RaltevoViewPager extends ViewPager {
	public interface OnSwipeOutListener {
        public void onSwipeOutAtStart();
        public void onSwipeOutAtEnd();
    }
	
	RaltevoPagerAdapter raltevoPagerAdapter;
	
    float mStartDragX;
    OnSwipeOutListener mListener;
    
    public void setRaltevoPagerAdapter(RaltevoPagerAdapter raltevoPagerAdapter) {
    	this.raltevoPagerAdapter = raltevoPagerAdapter;
    }
    
    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        mListener = listener;
    }
     
    public RaltevoViewPager(Context context) {
        super(context);
    }
    
    public RaltevoViewPager(Context context, RaltevoPagerAdapter raltevoPagerAdapter) {
        super(context);
        setRaltevoPagerAdapter(raltevoPagerAdapter);
    }
     
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	try {
            float x = ev.getX();
            switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartDragX = x;
                break;
            case MotionEvent.ACTION_MOVE:
            	// A finger moving right on page 0 is a pull before the start.
            	if (mStartDragX < x && getCurrentItem() == 0) mListener.onSwipeOutAtStart();
                else if (mStartDragX > x && getCurrentItem() == raltevoPagerAdapter.getPageLimitBeforePurchased()-1) {
                	if(!raltevoPagerAdapter.getPurchased() && !raltevoPagerAdapter.getFree()) mListener.onSwipeOutAtEnd();
                }
                break;
            default:
                break;
            }
            return super.onInterceptTouchEvent(ev);
    	} catch(IllegalArgumentException e) {
    		e.printStackTrace();
    		return false;
    	}
	    
    }
}
