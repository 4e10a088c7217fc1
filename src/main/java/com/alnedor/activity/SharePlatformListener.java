/*
 * Forwards the share SDK's complete, error and cancel callbacks to the share screen's handler as
 * messages 1, 2 and 3, which ShareHandler turns into toasts and loading-dialog changes.
 */
package com.alnedor.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Share platform callback
 */
class SharePlatformListener implements PlatformActionListener {

    final ShareActivity activity;
    private String shareTitle;
    /**
     * Holds only the most recent message. Each callback builds a new one, because a Message must
     * not be reused after it has been sent.
     */
    private Message message;

    public SharePlatformListener(ShareActivity activity, String shareTitle) {
        this.activity = activity;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        message = new Message();
        message.obj = shareTitle;
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        message = new Message();
        message.what = 2;
        // The action code goes into arg2 and the Throwable into obj; ShareHandler reads obj's
        // class name to pick the toast.
        message.arg2 = action;
        message.obj = t;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        message = new Message();
        message.obj = shareTitle;
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
