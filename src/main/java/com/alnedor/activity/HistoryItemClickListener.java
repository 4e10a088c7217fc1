/*
 * Runs a search for a tapped history entry and records it. The entry text is put in the search box
 * and onSearchTrigger(0) starts the search. The values 2, the screen title and the entry text are
 * then queued and saved as one operating record.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

/**
 * Click history item
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The text is set before onSearchTrigger so the search box already holds the entry when
        // the search starts; SearchCallback later reads the keyword from this same input.
        activity.searchInput.setText(activity.history.get(position).getItem());
        activity.onSearchTrigger(0);
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(activity.title);
        AlnedorApplication.getInstance().addPendingUrl(
                activity.history.get(position).getItem());
        OperatingRecordManager
                .saveInitRecord(AlnedorApplication.getInstance()
                        .takePendingUrls());
    }
}
