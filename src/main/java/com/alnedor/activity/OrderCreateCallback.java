/*
 * Handles the order-creation reply. A failed reply shows its message and may close the screen or
 * reload account info. Success stores the order number, sets payStatus to 1 and goes straight on
 * to request online payment with the pay type given at construction.
 */
package com.alnedor.activity;

import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseOrderInfo;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * 下单接口回调
 * 
 */
class OrderCreateCallback implements RequestCallback {

    final OrderPayActivity activity;

    private final int payType;

    OrderCreateCallback(OrderPayActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialogUtil.dismissLoading();
        ResponseOrderInfo res = (ResponseOrderInfo) result;

        if (res.getIsFailed() == 1) {
            if (!TextUtils.isEmpty(res.getFailedMsg())) {
                ToastUtil.showToast(res.getFailedMsg());
            }
            // Failure codes 003 and 004 finish the screen and 005 reloads account info. Any other
            // code leaves the screen as it is after the toast.
            if (res.getFailedCode().equals("003") || res.getFailedCode().equals("004")) {
                activity.finish();
            } else if (res.getFailedCode().equals("005")) {
                activity.loadAccountInfo();
            }
        } else {
            activity.orderNumber = res.getOrderNumber();
            activity.payStatus = 1;
            // Passes false here; the abandon dialog passes true for the same order number.
            activity.requestOnlinePay(res.getOrderNumber(), false, payType);

        }

    }

    @Override
    public void onFail(RequestException e) {
        LoadingDialogUtil.dismissLoading();
        ToastUtil.showToast("订单生成失败");
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }
}
