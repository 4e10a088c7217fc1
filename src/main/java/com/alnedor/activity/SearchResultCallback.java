/*
 * Passes a product list reply to the search result screen's handleResponse. On failure or cancel
 * it calls finishLoading instead, so the screen's loading state also ends when no data comes back.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseProducList;

/**
 * Search results callback
 */
class SearchResultCallback implements RequestCallback {

    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseProducList listResponse = (ResponseProducList) response;
        activity.handleResponse(listResponse);
    }

    @Override
    public void onFail(RequestException e) {
        activity.finishLoading();
    }

    @Override
    public void onCancle() {
        activity.finishLoading();
    }
}
