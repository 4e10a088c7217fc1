/*
 * Merges one page of the technician list into TechListActivity, tied to the sortType the request
 * was made with. It clears peopleList on page 1, appends the page, keeps load-more on while more
 * pages remain, and advances activity.page. Every outcome calls finishLoading.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.util.LogUtils;

class TechListCallback implements RequestCallback {

    final TechListActivity activity;

    /** The sort the request was made with. */
    private final int sortType;

    TechListCallback(TechListActivity activity, int sortType) {
        this.activity = activity;
        this.sortType = sortType;
    }

    @Override
    public void onSuccess(Object result) {
        try {

            ResponsePeopleList response = (ResponsePeopleList) result;
            LogUtils.logMessage(response.getRecordCount() + "--------");
            // A reply for a sort the user has since left is dropped, and the chosen sort is loaded.
            if (sortType != activity.sortType) {
                activity.finishLoading();
                activity.listView.startRefreshing();
                return;
            }

            if (activity.page == 1) {
                activity.peopleList.clear();
            }
            activity.peopleList.addAll(response.getData());

            // Example: page 2 of pageCount 3 keeps load-more on and moves page to 3, while page 3
            // of 3 turns load-more off.
            if (activity.page < response.getPageCount()) {
                activity.listView.setAutoLoadMore(true);
                activity.listView.setCanLoadMore(true);
            } else {
                activity.listView.setAutoLoadMore(false);
                activity.listView.setCanLoadMore(false);
            }
            activity.page++;
            activity.finishLoading();
        } catch (Exception e) {
            // Any exception ends loading without advancing page.
            activity.finishLoading();
        }

    }

    @Override
    public void onFail(RequestException error) {
        activity.finishLoading();
        // A failed request for a sort the user has since left also restarts loading for the
        // current sort.
        if (sortType != activity.sortType) {
            activity.listView.startRefreshing();
        }
    }

    @Override
    public void onCancle() {
        activity.finishLoading();
    }

}
