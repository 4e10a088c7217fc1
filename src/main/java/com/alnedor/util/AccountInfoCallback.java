/*
 * Handles the reply to the account-info request sent by PayOrderManager.fetchAccountInfo, the
 * second of two chained pay requests. On success it attaches the account info to the order and
 * opens the payment screen. On failure or cancel it only clears the loading dialog that
 * requestPayOrder opened and that stayed up through both requests.
 */
package com.alnedor.util;

import android.app.Activity;
import android.content.Intent;

import com.alnedor.activity.OrderPayActivity;
import com.alnedor.model.Order;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCusAccountInfo;

class AccountInfoCallback implements RequestCallback {
	final PayOrderManager requester;
	private final Order order;
	private final Activity activity;
	private final int payState;
	AccountInfoCallback(PayOrderManager requester, Order order,
			Activity activity, int payState) {
		super();
		this.requester = requester;
		this.order = order;
		this.activity = activity;
		this.payState = payState;
	}
	
	
	@Override
	public void onSuccess(Object response) {
		LoadingDialogUtil.dismissLoading();
		order.setAccountInfo((ResponseCusAccountInfo) response);
		Intent intent = new Intent(activity,
				OrderPayActivity.class);
		// fromflag is always 1 here, and paystate is the value first given to requestPayOrder,
		// passed through unchanged.
		intent.putExtra("fromflag", 1);
		intent.putExtra("paystate", payState);
		activity.startActivity(intent);
	}
	
	@Override
	public void onFail(RequestException e) {
		ToastUtil.showToast("付款失败");
		LoadingDialogUtil.dismissLoading();
	}
	
	@Override
	public void onCancle() {
		LoadingDialogUtil.dismissLoading();
	}
}
