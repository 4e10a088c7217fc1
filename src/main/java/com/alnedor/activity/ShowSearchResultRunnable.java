/*
 * Applies a page of search results to the result screen's waterfall list and advances the paging
 * counters.
 */
package com.alnedor.activity;

import com.alnedor.response.model.ResponseProducList;

/**
 * Update search results UI
 */
class ShowSearchResultRunnable implements Runnable {

    final SearchResultActivity activity;
    private final ResponseProducList listResponse;

    ShowSearchResultRunnable(SearchResultActivity activity, ResponseProducList listResponse) {
        this.activity = activity;
        this.listResponse = listResponse;
    }

    @Override
    public void run() {
        activity.waterfall.showFootView();
        // The data is set without notifying the adapter, and the adapter is then attached again so
        // the list rebinds to it.
        activity.adapter.setDataNoNotify(listResponse.getData());
        activity.waterfall.setAdapter(activity.adapter);
        activity.updateEmptyState(1);
        activity.pageCount = listResponse.getPageCount();
        // Once pageCount is at or below the current page, the footer loading is hidden; for
        // example, pageCount 3 with page 3 hides it. page is then incremented for the next
        // request.
        if (activity.pageCount <= activity.page) {
            activity.waterfall.hideFootLoading();
        }
        activity.page++;
    }
}
