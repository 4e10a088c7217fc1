/*
 * Same flow as ReRegisterFromDetailCallback but tagged 1. On a non-null bookable-time reply it
 * opens ReRegisterActivity with the reply, a technician built from the order and the order id.
 * Failures are logged, and both success and failure close the loading dialog.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.model.PeopleItem4Time;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;

/**
 * 加载技师可预约时间接口回调
 * 
 */
class ReRegisterFromInfoCallback implements RequestCallback {

	final OrderDetailActivity activity;

	ReRegisterFromInfoCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		ResponsePeopleCanOrderTime res = (ResponsePeopleCanOrderTime) result;
		if (result != null) {
			Intent intent = new Intent();
			intent.setClass(activity, ReRegisterActivity.class);

			PeopleItem4Time technician = new PeopleItem4Time();
			technician.setPhoto(activity.order.getPhoto());
			technician.setRealName(activity.order.getRealName());
			technician.setUcode(activity.order.getUcode());
			intent.putExtra("PeopleItem4Time", technician);
			intent.putExtra("ResponsePeopleCanOrderTime", res);
			// The order id is read from orderDetail, not order, so the order detail must have
			// loaded before this reply arrives.
			intent.putExtra("orderId", activity.orderDetail.getOrderInfo().getOrderId());
			intent.putExtra("OrderfromTag", 1);
			activity.startActivity(intent);
		}
		LoadingDialogUtil.dismissLoading();
	}

	@Override
    public void onFail(RequestException e) {
		// Only the exception message is logged; no toast is shown to the user.
		LogUtils.logMessage("AsyncHttp  request Error :" + e.getMessage());
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onCancle() {
	}
}
