/*
 * Starts a payment with two requests. requestPayOrder shows the loading dialog and sends the order
 * ID, PayOrderCallback stores the reply on the shared Order and calls fetchAccountInfo, and
 * AccountInfoCallback opens OrderPayActivity. One eagerly created instance serves every caller,
 * and payState passes through both callbacks unchanged.
 */
package com.alnedor.util;

import android.app.Activity;

import com.alnedor.model.Order;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestConfigOrder;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.response.model.ResponsePayOrder;

import java.util.HashMap;

public class PayOrderManager {
	private static PayOrderManager instance = new PayOrderManager();
	public static PayOrderManager getInstance() {
		return instance;
	}
	public void requestPayOrder(Activity activity, String orderId,int payState){
		LoadingDialogUtil.showLoading(activity);
		RequestBaseModel request = new RequestBaseModel();
		RequestConfigOrder configOrder = new RequestConfigOrder();
		configOrder.setOrderId(orderId);
		request.setD(configOrder);
		request.setS(1026);
		// Reads the stored "I" preference, or an empty string if none is saved.
		request.setI(AppPreferences.getString2("I", ""));
		request.setM();
		ActivityHttpTask<ResponsePayOrder> task = new ActivityHttpTask<ResponsePayOrder>(
				activity, request, "", ResponsePayOrder.class, new PayOrderCallback(this, activity, payState));
		TaskExecutor.getInstance().execute(task);
	}
	/**
	 * Sends the stored customer ID, which is empty when none is saved, and the order's product
	 * category converted to text with + "".
	 */
	void fetchAccountInfo(Activity activity,Order order,int payState){
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("CId", AppPreferences.getString2(
				AppPreferences.customerId, ""));
		data.put("CouponCategory", order.getProductCategoryId() + "");
		RequestBaseModel request = new RequestBaseModel(1059, data);
		ActivityHttpTask<ResponseCusAccountInfo> task = new ActivityHttpTask<ResponseCusAccountInfo>(
				activity, request,  ResponseCusAccountInfo.class,new AccountInfoCallback(this, order, activity, payState));
		TaskExecutor.getInstance().execute(task);
	}

}
