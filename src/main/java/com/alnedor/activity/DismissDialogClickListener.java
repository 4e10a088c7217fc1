/*
 * Closes the given dialog when its view is tapped; the stored activity reference is not used by
 * the click.
 */
package com.alnedor.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss dialog on click
 */
class DismissDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final AddressManagerActivity activity;

    DismissDialogClickListener(AddressManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
