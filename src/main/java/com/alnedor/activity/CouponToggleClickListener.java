/*
 * Toggles the wallet checkbox on the pay screen, but only while payState is 2.
 */
package com.alnedor.activity;

import android.view.View;

/**
 * 抵用券开关点击事件
 * 
 */
class CouponToggleClickListener implements View.OnClickListener {

	final OrderPayActivity activity;

	CouponToggleClickListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View view) {
		if (activity.payState == 2) {
			activity.walletCheck.setChecked(!activity.walletCheck.isChecked());
			// Checking the wallet sets payType to -1 and unchecks cash; unchecking it checks cash
			// again.
			if (activity.walletCheck.isChecked()) {
				activity.payType = -1;
				activity.cashCheck.setChecked(false);
			} else {
				activity.cashCheck.setChecked(true);
			}
		}
	}
}
