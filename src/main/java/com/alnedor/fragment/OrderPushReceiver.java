/*
 * Listens for the push-message broadcast and restarts OrderListFragment1's refresh only when the
 * pushed order id matches an order already in its list.
 */
package com.alnedor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 接收后台推送消息，通知更新数据
 * 
 */
class OrderPushReceiver extends BroadcastReceiver {

	final OrderListFragment1 fragment;

	OrderPushReceiver(OrderListFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.alnedor.push.receive.message.action".equals(intent.getAction())) {
			String orderId = intent.getStringExtra("OrderId");
			// A missing or empty id cannot match any order, so the broadcast is ignored.
			if(TextUtils.isEmpty(orderId)){
				return;
			}
			if (fragment.orders != null) {
				// The loop returns at the first match, so one broadcast starts at most one
				// refresh.
				for (int i = 0; i < fragment.orders.size(); i++) {
					if (orderId.equals(fragment.orders.get(i).getOrderId())) {
						fragment.listView.startRefreshing();
						return;
					}
				}
			}
		}
	}
}
