/*
 * Moves the discount pager to page 0 for radio_ing and page 1 for radio_over. Other ids do
 * nothing.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

class DiscountTabListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final DicscountActivity activity;

	DiscountTabListener(DicscountActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_ing:
			activity.pager.setCurrentItem(0);
			break;
		case R.id.radio_over:
			activity.pager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}
}
