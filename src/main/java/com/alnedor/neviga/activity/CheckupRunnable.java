/*
 * Runs on the UI thread: it builds an UpdateManager for the TabHomeActivity, reached through the
 * callback's activity field, and starts its update check with the stored response.
 */
package com.alnedor.neviga.activity;

import com.alnedor.response.model.CheckupResponse;
import com.alnedor.util.UpdateManager;

/**
 * 触发升级提醒
 */
class CheckupRunnable implements Runnable {
    final CheckupCallback callback;
    private final CheckupResponse response;

    CheckupRunnable(final CheckupCallback callback, final CheckupResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override public void run() {
        new UpdateManager(this.callback.activity, this.response).checkUpdate();
    }
}
