/*
 * Handles the reply with the technician's bookable times. It opens ReRegisterActivity with that
 * reply, a technician built from the current order, the order id and an origin tag of 2. The
 * loading dialog is closed on both success and failure.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.model.PeopleItem4Time;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.LoadingDialogUtil;

/**
 * 加载技师可预约时间接口回调
 * 
 */
class ReRegisterFromDetailCallback implements RequestCallback {

	final OrderDetailActivity activity;
	
	ReRegisterFromDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		ResponsePeopleCanOrderTime res = (ResponsePeopleCanOrderTime) result;
		if (result != null) {
			Intent intent = new Intent(activity, ReRegisterActivity.class);
			// Only the photo, real name and ucode are copied into the technician passed on.
			PeopleItem4Time technician = new PeopleItem4Time();
			technician.setPhoto(activity.order.getPhoto());
			technician.setRealName(activity.order.getRealName());
			technician.setUcode(activity.order.getUcode());
			intent.putExtra("PeopleItem4Time", technician);
			intent.putExtra("ResponsePeopleCanOrderTime", res);
			intent.putExtra("orderId", activity.order.getOrderId());
			// Tag 2 marks this route; ReRegisterFromInfoCallback sends 1, and it takes the order
			// id from orderDetail instead of order.
			intent.putExtra("OrderfromTag", 2);
			activity.startActivity(intent);
		}
		LoadingDialogUtil.dismissLoading();
	}

	@Override
    public void onFail(RequestException e) {
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	public void onCancle() {
	}
}
