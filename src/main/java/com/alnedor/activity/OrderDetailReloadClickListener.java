package com.alnedor.activity;

import android.view.View;

/**
 * 订单详情数据重新拉取事件
 * 
 */
class OrderDetailReloadClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailReloadClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        // Reloads with the screen's order id. With no id, the tap does nothing.
        if (activity.orderId != null) {
			activity.loadOrderDetail(activity.orderId, true, false);
		}
	}
}
