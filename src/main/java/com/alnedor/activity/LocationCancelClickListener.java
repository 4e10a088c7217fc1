/*
 * Handles the cancel choice of the start page's location dialog by cancelling the dialog and
 * finishing the start page.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.custom.view.CustomDialog;

/**
 * Cancel location
 */
class LocationCancelClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    final StartPageActivity activity;

    LocationCancelClickListener(StartPageActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.finish();
    }
}
