/*
 * Switches the order-detail panel when a tab radio button is checked: radio_ing calls
 * switchPanel(true), radio_over calls switchPanel(false), and any other id does nothing.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

/**
 * 页签切换监听
 * 
 */
class OrderDetailTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final OrderDetailActivity activity;

	OrderDetailTabCheckListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_ing:
			activity.switchPanel(true);
			break;
		case R.id.radio_over:
			activity.switchPanel(false);
			break;
		}
	}
}
