/*
 * Checks the coupon code typed into the code dialog and passes the trimmed code to queryCoupon.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 优惠码适用事件
 * 
 */
class CouponApplyClickListener implements View.OnClickListener {

    final OrderPayActivity activity;

    private final EditText couponInput;

    CouponApplyClickListener(OrderPayActivity activity, EditText couponInput) {
        this.activity = activity;
        this.couponInput = couponInput;
    }

    @Override
    public void onClick(View view) {
        // Input that is blank or only whitespace shows an inline error and focuses the field
        // instead of sending a query.
        if (couponInput.getText().toString().trim().equals("")) {
            couponInput.requestFocus();
            couponInput.setError("优惠码不能为空");
        } else {
            activity.queryCoupon(couponInput.getText().toString().trim());
        }
    }
}
