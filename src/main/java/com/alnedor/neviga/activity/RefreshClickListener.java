/*
 * Each click calls setToRefreshing on the Hprduction activity's waterfallFlow, so tapping the view
 * starts a refresh of that list.
 */
package com.alnedor.neviga.activity;

import android.view.View;

/**
 * 刷新网络加载监听器
 */
class RefreshClickListener implements View.OnClickListener {
    final Hprduction activity;

    RefreshClickListener(final Hprduction activity) {
        this.activity = activity;
    }

    @Override public void onClick(final View v) {
        this.activity.waterfallFlow.setToRefreshing();
    }
}
