/*
 * Applies the reply to a collect-state change on StylistHomeActivity. Only a data value of "1"
 * stores the requested status in collectState, redraws the collect button and shows a toast. The
 * loading dialog is dismissed on success, failure and cancel alike.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class CollectCallback2 implements RequestCallback {

    final StylistHomeActivity activity;

    private final int status;

    CollectCallback2(StylistHomeActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onSuccess(Object result) {
        ResponseCollect response = (ResponseCollect) result;
        if ("1".equals(response.getData())) {
            activity.collectState = status;
            activity.refreshCollectButton();

            String collectName = "";
            // Status 0 and any other status build the toast text on separate branches.
            if (status == 0) {
                collectName = collectName + "";
            } else {
                collectName = "";
            }
            ToastUtil.showToast(collectName);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException error) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }

}
