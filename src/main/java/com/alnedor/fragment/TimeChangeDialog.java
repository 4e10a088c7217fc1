/*
 * Confirmation dialog for a time change; confirming submits the fragment's chosen appointmentTime
 * through editOrderTime, and cancelling does nothing.
 */
package com.alnedor.fragment;

import com.alnedor.custom.view.ConfirmDialog;

class TimeChangeDialog extends ConfirmDialog {
    final TimeSlotClickListener host;

    TimeChangeDialog(TimeSlotClickListener host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        this.host.fragment.editOrderTime(this.host.fragment.appointmentTime);
    }

    @Override
    public void onCancel() {
    }
}
