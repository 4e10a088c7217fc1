/*
 * Copies the balance checkbox state into castPay and always sets the wallet checkbox to the
 * opposite state, without looking at the account amount.
 */
package com.alnedor.activity;

import android.widget.CompoundButton;

/**
 * 
 * 帐户余额选项变更事件
 * 
 */
class AccountBalanceToggleListener implements CompoundButton.OnCheckedChangeListener {

	final OrderPayActivity activity;

	AccountBalanceToggleListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.castPay = isChecked;
		if (isChecked) {
			activity.walletCheck.setChecked(false);
		} else {
			activity.walletCheck.setChecked(true);
		}
	}
}
