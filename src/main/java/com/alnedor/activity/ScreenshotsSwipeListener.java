/*
 * Turns a fling on the first screenshot into the activity's back handling. It fires only when
 * index is 0, the motion is more horizontal than vertical, and the finger moved right by at least
 * pageWidth. For pageWidth 300, a move from x 50 to x 400 qualifies.
 */
package com.alnedor.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScreenshotsSwipeListener extends GestureDetector.SimpleOnGestureListener {

	final ScreenshotsViewActivity screenshotsActivity;
	
	ScreenshotsSwipeListener(ScreenshotsViewActivity screenshotsActivity) {
		super();
		this.screenshotsActivity = screenshotsActivity;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean swiped = false;
		// 向右滑动
		if (screenshotsActivity.index == 0
				&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
			
			if ((e2.getX() - e1.getX() <= -screenshotsActivity.pageWidth
					|| e2.getX() - e1.getX() >= screenshotsActivity.pageWidth)
					&& e2.getX() - e1.getX() >= screenshotsActivity.pageWidth) {
				
				swiped = true;
				screenshotsActivity.interceptBack();
			}
		}
		return swiped;
	}

}
