package com.alnedor.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system network settings from the no-network dialog
 */
class OpenSettingsListener implements View.OnClickListener {

    final StartPageActivity activity;

    OpenSettingsListener(StartPageActivity activity) {
        this.activity = activity;
    }

    /**
     * Started for result with request code 0, so onActivityResult checks the network again on
     * return. The dialog stays open until then.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivityForResult(intent, 0);
    }
}
