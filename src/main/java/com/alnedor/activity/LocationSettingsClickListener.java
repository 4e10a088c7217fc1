/*
 * Handles the settings choice of the start page's location dialog. It cancels the dialog, opens
 * the system location source settings, then finishes the start page.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alnedor.custom.view.CustomDialog;

/**
 * Go to settings
 */
class LocationSettingsClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    final StartPageActivity activity;

    LocationSettingsClickListener(StartPageActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The start page is finished right after launching settings, so coming back from settings
        // does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }
}
