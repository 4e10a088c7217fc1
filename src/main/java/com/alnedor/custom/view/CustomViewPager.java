/*
 * ViewPager whose swiping is off until setPagingEnabled(true). While off, both touch hooks return
 * false without reaching ViewPager, so the pager never starts a drag and touches go unconsumed.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	/**
	 * Starts false, so a freshly inflated pager ignores swipes.
	 */
	private boolean pagingEnabled = false;   

	  public CustomViewPager(Context context, AttributeSet attrs) {  

	    super(context, attrs);  

	  }   

	  @Override  

	  public boolean onInterceptTouchEvent(MotionEvent event) {  

	    return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;  

	  }   

	  @Override  

	  public boolean onTouchEvent(MotionEvent event) {  

	    return this.pagingEnabled ? super.onTouchEvent(event) : false;  

	  }   

	  public void setPagingEnabled(boolean b) {  

	    this.pagingEnabled = b;  

	  } 
}
