/*
 * Clears the search screen's history when its clear button is tapped, and records the action. The
 * cached History entry is removed, the in-memory list is emptied and a fresh adapter is bound.
 * Three values are then queued on the application and saved as one operating record.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.adapter.HistoryListAdapter;
import com.alnedor.util.AppConfig;
import com.alnedor.util.OperatingRecordManager;

/**
 * Clear search history
 */
class ClearHistoryClickListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the cached copy is removed here; the in-memory list is cleared separately below, so
        // both must change to stay in step.
        AppConfig.getACache(AlnedorApplication.getInstance()).remove("History");
        activity.history.clear();
        // A new adapter is built over the now-empty list, and updateFooter runs before the adapter
        // is attached to the list view.
        activity.historyAdapter = new HistoryListAdapter(activity, activity.history);
        activity.updateFooter();
        activity.historyList.setAdapter(activity.historyAdapter);
        // Queues 2, the screen title and the clear-history label in that order, then passes what
        // takePendingUrls returns to saveInitRecord.
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(activity.title);
        AlnedorApplication.getInstance().addPendingUrl("清除历史记录");
        OperatingRecordManager
                .saveInitRecord(AlnedorApplication.getInstance()
                        .takePendingUrls());
    }
}
