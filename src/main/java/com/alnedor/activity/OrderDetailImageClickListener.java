/*
 * When the order has an image URL, a tap opens ScreenshotsViewActivity with that URL as a
 * one-element images array and a slide-in animation. With an empty URL the tap does nothing.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alnedor.R;

/**
 * 产品图片点击事件
 * 
 */
class OrderDetailImageClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailImageClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.order.getImageUrl())) {
			Intent intent = new Intent(activity, ScreenshotsViewActivity.class);
			intent.putExtra("images", new String[] { activity.order.getImageUrl() });
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.noanim);
		}
	}
}
