/*
 * Handles the submit button of DiscountFragment1's coupon-code dialog. Blank or whitespace-only
 * input keeps the dialog open and marks the field with an error. Otherwise the trimmed code is
 * sent through the fragment and the dialog is closed.
 */
package com.alnedor.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CouponSubmitListener implements View.OnClickListener {

	private final EditText input;
	/** 优惠券对话框 */
	private final Dialog dialog;

	final DiscountFragment1 fragment;

	CouponSubmitListener(DiscountFragment1 fragment, EditText input,
			Dialog dialog) {
		this.fragment = fragment;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (input.getText().toString().trim().equals("")) {
			input.requestFocus();
			input.setError("优惠码不能为空");
		} else {
			fragment.requestAddDiscount(input.getText().toString().trim());
			dialog.dismiss();
		}
	}
}
