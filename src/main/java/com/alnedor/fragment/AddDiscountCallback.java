/*
 * Handles the server's reply to a coupon-add request made by DiscountFragment1. A code of "1"
 * shows a short success toast and restarts the fragment's list refresh. Any other code shows the
 * server message. A request failure ends the fragment's pending request state, shows a failure
 * toast and logs the error.
 */
package com.alnedor.fragment;

import android.widget.Toast;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseAddDiscount;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

class AddDiscountCallback implements RequestCallback {

	final DiscountFragment1 fragment;

	AddDiscountCallback(DiscountFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		ResponseAddDiscount responseAddDiscount = (ResponseAddDiscount) obj;
		if (responseAddDiscount.getCode().equals("1")) {
			ToastUtil.showToastWithDuration("添加成功", Toast.LENGTH_SHORT);
			fragment.listView.startRefreshing();
		} else {
			// Appending "" turns a null message into the text "null" rather than passing null to
			// the toast.
			ToastUtil.showToast(responseAddDiscount.getMsg() + "");
		}
	}

	@Override
	public void onFail(RequestException e) {
		fragment.onRequestFinished();
		ToastUtil.showToastWithDuration("添加失败", Toast.LENGTH_SHORT);
		LogUtils.logMessage("AsyncHttp  request Error :" + e.getMessage());
	}

	@Override
	public void onCancle() {
	}
}
