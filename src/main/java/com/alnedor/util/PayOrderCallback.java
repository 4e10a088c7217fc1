/*
 * Handles the reply to the pay-order request sent by PayOrderManager.requestPayOrder, the first of
 * two chained requests. A reply with a non-empty order ID is copied onto the application's shared
 * Order, and the flow continues with fetchAccountInfo. An empty reply or a failed request shows a
 * failure toast and dismisses the loading dialog here.
 */
package com.alnedor.util;

import android.app.Activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Order;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePayOrder;

class PayOrderCallback implements RequestCallback {
	final PayOrderManager requester;
	private final Activity activity;
	private final int payState;
	PayOrderCallback(PayOrderManager requester, Activity activity,
			int payState) {
		super();
		this.requester = requester;
		this.activity = activity;
		this.payState = payState;
	}
	
	@Override
	public void onSuccess(Object response) {
		ResponsePayOrder configOrderResponse = (ResponsePayOrder) response;
		Order neworder = AlnedorApplication.getInstance().getOrder();
		// A null reply, a null order ID or an empty order ID all count as failure.
		if (configOrderResponse != null
				&& configOrderResponse.getOrderId() != null
				&& !"".equals(configOrderResponse.getOrderId())) {
			// The amounts, product fields and TechInfo fields overwrite whatever the shared Order
			// held before.
			neworder.setOrderId(configOrderResponse.getOrderId());
			neworder.setTotalMoney(configOrderResponse.getTotalMoney());
			neworder.setAccountPay(configOrderResponse.getAccountPay());
			neworder.setAppMoney(configOrderResponse.getAppMoney());
			neworder.setCusSubsidies(configOrderResponse.getCusSubsidies());
			neworder.setOnlinePay(configOrderResponse.getOnlinePay());
			neworder.setCouponMoney(configOrderResponse.getCouponMoney());
			neworder.setIsShowOnlinePay(configOrderResponse
					.getIsShowOnlinePay());
			neworder.setProductName(configOrderResponse.getProduct()
					.getProductName());
			neworder.setColorPrice(configOrderResponse.getProduct()
					.getColorPrice());
			neworder.setImageUrl(configOrderResponse.getProduct()
					.getImageUrl());
			neworder.setRealName(configOrderResponse.getTechInfo()
					.getRealName());
			neworder.setPhoto(configOrderResponse.getTechInfo().getPhoto());
			// The loading dialog stays up through this second request, and AccountInfoCallback
			// dismisses it.
			requester.fetchAccountInfo(activity, neworder, payState);
		} else {
			ToastUtil.showToast("付款失败,请稍后重试");
			LoadingDialogUtil.dismissLoading();
		}
	}
	
	@Override
	public void onFail(RequestException e) {
		LogUtils.logMessage("AsyncHttp  request Error :" + e.getMessage());
		ToastUtil.showToast("付款失败");
		LoadingDialogUtil.dismissLoading();
	}
	
	@Override
	public void onCancle() {
		
	}

}
