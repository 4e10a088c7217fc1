/*
 * Click handler for UserGuideActivity whose onClick body is empty, so a click on its view runs
 * nothing.
 */
package com.alnedor.activity;

import android.view.View;

class GuideNoopClickListener implements View.OnClickListener {

    final UserGuideActivity activity;

    GuideNoopClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
