/*
 * Handles taps on the search box of ProductAndPersonActivity. On tab 0 it opens SearchActivity; on
 * any other tab it opens nothing. In both cases it saves an operation record of "2", then the
 * keyword with a suffix that depends on the tab, then the search label.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.SearchActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

/**
 * 产品搜索框监听
 */
class SearchClickListener implements View.OnClickListener {
    private final String keyword;
    final ProductAndPersonActivity activity;

    SearchClickListener(final ProductAndPersonActivity activity, final String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override public void onClick(final View v) {
        AlnedorApplication.getInstance().addPendingUrl("2");
        // For example, with the keyword X, tab 0 records X followed by 作品 and other tabs record X
        // followed by 技师.
        if (this.activity.tabHost.getCurrentTab() == 0) {
            this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
            AlnedorApplication.getInstance().addPendingUrl(this.keyword + "作品");
        } else {
            AlnedorApplication.getInstance().addPendingUrl(this.keyword + "技师");
        }
        AlnedorApplication.getInstance().addPendingUrl("搜索");
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance()
                .takePendingUrls());
    }
}
