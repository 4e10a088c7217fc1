/*
 * Keeps the balance checkbox and the wallet checkbox on the pay screen from both being checked,
 * and stores the balance choice in the screen's castPay flag.
 */
package com.alnedor.activity;

import android.widget.CompoundButton;

/**
 * 
 * 帐户余额选项变更事件
 * 
 */
class AccountBalanceCheckListener implements CompoundButton.OnCheckedChangeListener {

	final OrderPayActivity activity;

	AccountBalanceCheckListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.castPay = isChecked;
		if (isChecked) {
			activity.walletCheck.setChecked(false);
		} else {
			// A missing account or an amount that will not parse stays at 0.0, so the wallet box
			// is left unchecked. For example "12.5" checks it and "0" does not.
			double amount = 0.0D;
			try {
				amount = Double.parseDouble(activity.order.getAccountInfo().getAmount());
			} catch (Exception e) {
				// none
			}
			activity.walletCheck.setChecked(amount > 0.0D);
		}
	}
}
