/*
 * Handles the reply to recording a share and may mark the application's current order as shared.
 */
package com.alnedor.activity;

import android.text.TextUtils;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseShare;

/**
 * Share record callback
 */
class ShareRecordCallback implements RequestCallback {

    final ShareActivity activity;
    private final String shareText;

    ShareRecordCallback(ShareActivity activity, String shareText) {
        this.activity = activity;
        this.shareText = shareText;
    }


    @Override
    public void onSuccess(Object response) {
        ResponseShare responseShare = (ResponseShare) response;

        // The order is marked only when the reply exists, its code is 1 or 2, and the share text
        // given at construction is non-empty. For example, code 3 or an empty text leaves the
        // order unchanged. Failure and cancel are ignored.
        if (responseShare != null
                && ((responseShare.getCode() == 1) || (responseShare
                .getCode() == 2))
                && !TextUtils.isEmpty(shareText)) {
            AlnedorApplication.getInstance().getOrder().setIsShare(true);
        }
    }

    @Override
    public void onFail(RequestException e) {
        //nothing to do
    }

    @Override
    public void onCancle() {
        //nothing to do
    }
}
