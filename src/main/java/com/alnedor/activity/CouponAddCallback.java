/*
 * Handles the reply after a coupon code is added on the pay screen. A reply marked as failed shows
 * the server's message, or a generic toast if there is none. Otherwise the code dialog closes, the
 * returned coupon becomes the selection, is inserted into discountList and shown in couponText,
 * and the pay view is redrawn. Every reply starts by closing the loading dialog.
 */
package com.alnedor.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.CouponListRes;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * 优惠码添加接口回调
 * 
 */
class CouponAddCallback implements RequestCallback {

    final OrderPayActivity activity;

    CouponAddCallback(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LoadingDialogUtil.dismissLoading();
        CouponListRes cres = (CouponListRes) data;
        // An isFailed value of 1 marks a rejected code, even though the request itself completed.
        if (cres.getIsFailed() == 1) {
            if (!TextUtils.isEmpty(cres.getFailedMsg())) {
                ToastUtil.showToast(cres.getFailedMsg());
            } else {
                ToastUtil.showToastWithDuration("添加失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToastWithDuration("添加成功", Toast.LENGTH_SHORT);
            if (activity.dialog != null) {
                activity.dialog.cancel();
            }
            if (cres.getCoupon() != null) {
                activity.selectedDiscount = cres.getCoupon();
                activity.couponText.setText(activity.formatDiscount(activity.selectedDiscount));
                // 添加到集合中
                if (activity.discountList != null) {
                    // A non-empty list gets the new coupon at index 1, just after the first entry;
                    // for example [A, B] becomes [A, new, B]. An empty list simply receives it.
                    if (activity.discountList.size() > 0) {
                        activity.discountList.add(1, activity.selectedDiscount);
                    } else {
                        activity.discountList.add(activity.selectedDiscount);
                    }
                }
                activity.refreshPayView(false);
            }
        }
    }

    @Override
    public void onFail(RequestException e) {
        // On failure both the loading dialog and the code dialog are closed.
        ToastUtil.showToastWithDuration("添加失败", Toast.LENGTH_SHORT);
        LoadingDialogUtil.dismissLoading();
        if (activity.dialog != null) {
            activity.dialog.cancel();
        }
    }

    @Override
    public void onCancle() {
        if (activity.dialog != null) {
            activity.dialog.cancel();
        }
    }
}
