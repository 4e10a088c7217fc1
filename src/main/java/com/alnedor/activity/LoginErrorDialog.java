/*
 * ConfirmDialog that LoginCallback shows on request failure. Both button hooks are empty, so
 * neither button runs an action here.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

class LoginErrorDialog extends ConfirmDialog {

    final LoginCallback owner;

    LoginErrorDialog(LoginCallback callback) {
        owner=callback;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
