/*
 * Keeps the collection screen's tab radio group in step with its pager: selecting page 0 or page 1
 * checks the matching radio button. Scroll callbacks are ignored.
 */
package com.alnedor.activity;

import android.support.v4.view.ViewPager;

import com.alnedor.R;

/**
 * 收藏页签滑动监听
 * 
 */
class CollectPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyCollectActivity activity;

	CollectPageChangeListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onPageScrollStateChanged(int state) {
	}

	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
    public void onPageSelected(int position) {
		// Pages above 1 leave the radio group unchanged.
		if (position == 0) {
			activity.orderGroup.check(R.id.radio_ing);
		} else if (position == 1) {
			activity.orderGroup.check(R.id.radio_over);
		}
	}
}
