/*
 * Applies a tap in the coupon popup. The tapped entry either opens code entry, clears the coupon
 * or becomes the selected coupon, and then the popup is closed.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 优惠券项点击事件
 * 
 */
class DiscountItemClickListener implements AdapterView.OnItemClickListener {

	final OrderPayActivity activity;

	DiscountItemClickListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// defaultType 2 opens code entry, and 1 clears the selected coupon. Any other entry becomes
		// the selected coupon.
		if (activity.discountList.get(position).getDefaultType() == 2) {
			// 添加优惠码
			activity.showAddCodeDialog();
		} else if (activity.discountList.get(position).getDefaultType() == 1) {
			// 不使用优惠码
			activity.selectedDiscount = null;
			activity.couponText.setText("不使用优惠券");
			activity.refreshPayView(false);
		} else {
			// 选择优惠券
			activity.selectedDiscount = activity.discountList.get(position);
			activity.couponText.setText(activity.formatDiscount(activity.selectedDiscount));
			activity.refreshPayView(false);
		}
		// Every branch closes the popup and clears the reference, so the screen no longer holds
		// this popup.
		activity.discountPopup.dismiss();
		activity.discountPopup = null;
	}
}
