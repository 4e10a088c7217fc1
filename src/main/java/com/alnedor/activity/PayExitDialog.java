/*
 * Confirmation dialog for WalletPayActivity. Confirming sets WalletPayActivity.layoutId as the
 * result code and finishes the activity, while cancelling leaves the activity open.
 */
package com.alnedor.activity;

import com.alnedor.custom.view.ConfirmDialog;

class PayExitDialog extends ConfirmDialog {

    final WalletPayActivity activity;

    PayExitDialog(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.setResult(WalletPayActivity.layoutId);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
