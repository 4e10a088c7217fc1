/*
 * ConfirmDialog that SmsCodeCallback shows on failure. Both button hooks are empty, so neither
 * button sends a new request from here.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

class SmsRetryDialog extends ConfirmDialog {

    final SmsCodeCallback owner;

    SmsRetryDialog(SmsCodeCallback callback) {
        owner=callback;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
