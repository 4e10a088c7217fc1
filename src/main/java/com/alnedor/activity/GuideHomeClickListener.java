/*
 * Click handler on the guide screen that opens TabHomeActivity and then finishes the guide, which
 * removes it from the back stack.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.neviga.activity.TabHomeActivity;

class GuideHomeClickListener implements View.OnClickListener {

    final UserGuideActivity activity;

    GuideHomeClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openActivity(TabHomeActivity.class);
        activity.finish();
    }
}
