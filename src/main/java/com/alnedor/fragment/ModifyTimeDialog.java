/*
 * Confirmation dialog shown after a time change; confirming finishes TimeFragment's activity,
 * cancelling leaves it open.
 */
package com.alnedor.fragment;

import com.alnedor.custom.view.ConfirmDialog;

class ModifyTimeDialog extends ConfirmDialog {
    final ModifyTimeCallback host;

    ModifyTimeDialog(ModifyTimeCallback modifyTimeCallback) {
        this.host = modifyTimeCallback;
    }

    @Override
    public void onConfirm() {
        this.host.fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
    }
}
