/*
 * Turns share outcomes posted by SharePlatformListener into UI on the share screen. Message 1 is
 * success, 2 is an error with the Throwable in obj, and 3 is cancel. Each case dismisses the
 * loading dialog, and only success finishes the activity.
 */
package com.alnedor.activity;

import android.os.Handler;
import android.os.Message;

import com.alnedor.R;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

/**
 * Share callback
 */
class ShareHandler extends Handler {

    final ShareActivity activity;

    ShareHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                ToastUtil.showToast("恭喜，分享成功!");
                LoadingDialogUtil.dismissLoading();
                activity.finish();
            }
            break;
            case 2: {
                // The error is matched by its class's simple name. A WechatClientNotExistException
                // or WechatTimelineNotSupportedException shows the client-unavailable string, and
                // any other Throwable shows the generic failure text. obj must be non-null here.
                ToastUtil.showToast((("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName()))) ?
                        activity.getString(R.string.wechat_client_inavailable) : ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) ?
                        activity.getString(R.string.wechat_client_inavailable) : "抱歉，分享失败!");
                LoadingDialogUtil.dismissLoading();
            }
            break;
            case 3: {
                LoadingDialogUtil.dismissLoading();
            }
            break;
        }
    }
}
