/*
 * Handles the mark-as-read request for the Hnotice screen. The loading dialog is dismissed on
 * cancel, failure and success, and a server message is shown as a toast when there is one. On
 * success, every item currently in the adapter is marked read and the list is redrawn.
 */
package com.alnedor.neviga.activity;

import android.text.TextUtils;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * 标记已读
 */
class NoticeReadCallback implements RequestCallback {
    final Hnotice activity;

    NoticeReadCallback(final Hnotice activity) {
        this.activity = activity;
    }

    @Override public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override public void onFail(final RequestException error) {
        LoadingDialogUtil.dismissLoading();
        ToastUtil.showToast(AppConfig.networkTimeoutTip);
    }

    @Override public void onSuccess(final Object rst) {
        LoadingDialogUtil.dismissLoading();
        final ResponseBase base = (ResponseBase) rst;
        // The failed message is shown whatever isFailed holds, so a successful response that
        // carries a message also shows it.
        if (!TextUtils.isEmpty(base.getFailedMsg())) {
            ToastUtil.showToast(base.getFailedMsg());
        }
        // With a null adapter, only the toast above takes effect.
        if (base.getIsFailed() != 1 && this.activity.adapter != null) {
            // 成功设置已读状态
            for (int index = 0; index < this.activity.adapter.getCount(); index++) {
                this.activity.adapter.getItem(index).setIsRead(true);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
