/*
 * ConfirmDialog that LoginCallback shows when the login code is not 1. Both of its button hooks
 * are empty.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

class LoginSuccessDialog extends ConfirmDialog {

    final LoginCallback owner;

    LoginSuccessDialog(LoginCallback callback) {
        owner=callback;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
