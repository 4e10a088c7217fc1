/*
 * Cancels the start page's network dialog and finishes the start page when tapped.
 */
package com.alnedor.activity;

import android.view.View;

/**
 * Cancel the network dialog and leave
 */
class SplashSkipClickListener implements View.OnClickListener {

    final StartPageActivity activity;

    SplashSkipClickListener(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.networkDialog.cancel();
        activity.finish();
    }
}
