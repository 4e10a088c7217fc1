/*
 * Keeps the discount screen's tab radios and add button in step with the pager. Page 0 shows the
 * add button and checks radio_ing, while page 1 hides it and checks radio_over.
 */
package com.alnedor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alnedor.R;

class DiscountPageChangeListener implements ViewPager.OnPageChangeListener {
	final DicscountActivity activity;

	DiscountPageChangeListener(DicscountActivity DicscountActivity) {
		this.activity = DicscountActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Any page index other than 0 or 1 changes nothing.
		if (index == 0) {
			activity.addButton.setVisibility(View.VISIBLE);
			activity.radioGroup.check(R.id.radio_ing);
		} else if (index == 1) {
			activity.addButton.setVisibility(View.GONE);
			activity.radioGroup.check(R.id.radio_over);
		}
	}
}
