/*
 * Receives the result of an upgrade check and, when the response code is 1 or 2, hands it to
 * CheckupRunnable on the UI thread. A null response, other codes, a cancel or a failure do
 * nothing.
 */
package com.alnedor.neviga.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.CheckupResponse;

/**
 * 升级信息回调
 */
class CheckupCallback implements RequestCallback {
    final TabHomeActivity activity;

    CheckupCallback(final TabHomeActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancle() {

    }

    @Override public void onFail(final RequestException error) {

    }

    @Override public void onSuccess(final Object rst) {
        final CheckupResponse response = (CheckupResponse) rst;
        if (response != null) {
            if ((response.getCode() == 1) || (response.getCode() == 2)) {
                // Posting with runOnUiThread makes the update check run on the activity's main
                // thread, whichever thread delivers this result.
                this.activity.runOnUiThread(new CheckupRunnable(this, response));
            }
        }
    }
}
