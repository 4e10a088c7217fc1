/*
 * Handles the server reply to a profile avatar and name update from the settings screen. When data
 * is 1, it shows a success toast and stores the returned avatar URL and the name currently in the
 * input. Any other value shows a network toast. Success and failure both dismiss the loading
 * dialog, while cancel leaves it open.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePersonCenter;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

/**
 * Profile avatar/name update callback
 */
class ProfileUpdateCallback implements RequestCallback {

    final SettingsActivity activity;

    ProfileUpdateCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponsePersonCenter personCenter = (ResponsePersonCenter) response;
        if (personCenter.getData() == 1) {
            ToastUtil.showToast("更新资料成功");
            AppPreferences.putString2(AppPreferences.userFace,
                    personCenter.getCustomerUrl());
            // The stored name is read from the input when the reply arrives, not from what was
            // sent. Edits made while the request was in flight are what get saved.
            AppPreferences.putString2(AppPreferences.customerName,
                    activity.nameInput.getText().toString().trim());
        } else {
            ToastUtil.showToast("网路不给力，请稍后重试");
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException e) {
        LogUtils.logMessage("AsyncHttp  request Error :"
                + e.getMessage());
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onCancle() {
        // nothing to do
    }
}
