/*
 * Handles the search screen's right-hand button, whose current label decides what it does.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.OperatingRecordManager;

/**
 * Tap search/cancel button
 */
class SearchConfirmClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchConfirmClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first in both branches. When the label reads the cancel text, the
        // screen closes through interceptBack. Any other label runs onSearchTrigger(1) and records
        // 2, the title and the confirm label as one operating record.
        KeyboardUtil.hideKeyboard(activity.cancelText);
        if (activity.cancelText.getText().toString().equals("取消")) {
            activity.interceptBack();
        } else {
            activity.onSearchTrigger(1);
            AlnedorApplication.getInstance().addPendingUrl("2");
            AlnedorApplication.getInstance().addPendingUrl(activity.title);
            AlnedorApplication.getInstance().addPendingUrl("确定");
            OperatingRecordManager.saveInitRecord(AlnedorApplication
                    .getInstance().takePendingUrls());
        }
    }
}
