/*
 * Runs a search for a tapped suggestion tag on the search screen. It records the tag as an
 * operating record after the values 2 and the screen title.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

/**
 * Click a search tag
 */
class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchSuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String content = activity.tags.get(position);
        // A null tag becomes an empty string, so setting the text, placing the cursor and
        // recording below all get a usable value.
        if (content == null) {
            content = "";
        }
        activity.searchInput.setText(content);
        // Moves the cursor to the end of the text; any exception from setSelection is ignored and
        // the search still goes ahead.
        try {
            activity.searchInput.setSelection(content.length());
        } catch (Exception ignored) {
        }
        activity.onSearchTrigger(0);
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(activity.title);
        AlnedorApplication.getInstance().addPendingUrl(content);
        OperatingRecordManager
                .saveInitRecord(AlnedorApplication.getInstance()
                        .takePendingUrls());
    }
}
