package com.alnedor.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the viewer's current index and its focus indicators in step with the pager.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

	final ScreenshotsViewActivity activity;

	IndicatorPageChangeListener(ScreenshotsViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * The swipe-to-close gesture reads index, so it only closes the viewer on the first page.
	 */
	@Override
	public void onPageSelected(int position) {
		activity.index = position;
		activity.selectIndicator(position);
	}
}
