/*
 * Confirmation dialog for logging out from the settings screen; cancelling does nothing.
 */
package com.alnedor.activity;

import android.content.Intent;

import com.alnedor.custom.view.ConfirmDialog;
import com.alnedor.util.AppPreferences;
import com.alnedor.application.AlnedorApplication;

/**
 * Logout confirmation dialog
 */
class LogoutDialog extends ConfirmDialog {

    final SettingsActivity activity;

    LogoutDialog(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // nothing to do
    }

    /**
     * Confirming clears stored user data, finishes the application's tracked activities and calls
     * interceptBack on the settings screen. It then starts the login screen with FromTag 1.
     */
    @Override
    public void onConfirm() {
        AppPreferences.clearUserData();
        AlnedorApplication.getInstance().finishActivities();
        activity.interceptBack();
        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("FromTag", 1);
        activity.startActivity(intent);
    }
}
