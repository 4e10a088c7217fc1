/*
 * Reloads the order-detail screen when a broadcast with the push action carries a non-empty
 * OrderId. Other actions and empty ids are ignored.
 */
package com.alnedor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class OrderDetailPushReceiver extends BroadcastReceiver {

	final OrderDetailActivity activity;

	OrderDetailPushReceiver(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
		if ("com.alnedor.push.receive.message.action".equals(intent.getAction())) {
			String newOrderId = intent.getStringExtra("OrderId");
			if (!TextUtils.isEmpty(newOrderId)) {
				// The screen's id is replaced first, so later reload taps fetch the new order.
				activity.orderId = newOrderId;
				// The flag arguments are false and true here, the reverse of the reload button,
				// which passes true and false.
				activity.loadOrderDetail(activity.orderId, false, true);
			}
		}
	}
}
