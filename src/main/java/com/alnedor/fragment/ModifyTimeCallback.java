/*
 * Handles the reply to an order-time change from TimeFragment, keeping the new time from
 * construction. Code 1 opens a confirm dialog showing that time, and any other code shows the
 * reply's data as a toast. The loading dialog is dismissed on success, including a null reply, and
 * on failure, but not on cancel.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommonNew;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class ModifyTimeCallback implements RequestCallback {
    private final String time;
    final TimeFragment fragment;

    ModifyTimeCallback(TimeFragment timeFragment, String time) {
        this.fragment = timeFragment;
        this.time = time;
    }

    @Override
    public void onCancle() {
    }

    @Override
    public void onFail(RequestException re) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onSuccess(Object responseObject) {
        ResponseCommonNew rcn = (ResponseCommonNew) responseObject;
        if (rcn != null) {
            if (rcn.getCode() == 1) {
                new ModifyTimeDialog(this).show(
                        this.fragment.getActivity(),
                        "您的订单时间已修改为:\n" + this.time);
            } else {
                ToastUtil.showToast(rcn.getData());
            }
        }

        LoadingDialogUtil.dismissLoading();
    }
}
