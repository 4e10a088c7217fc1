package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.util.LogUtils;

class TechListCallback implements RequestCallback {

    final TechListActivity activity;

    TechListCallback(TechListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        try {

            ResponsePeopleList response = (ResponsePeopleList) result;
            LogUtils.logMessage(response.getRecordCount() + "--------");

            if (activity.page == 1) {
                activity.peopleList.clear();
            }
            activity.peopleList.addAll(response.getData());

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
            activity.finishLoading();
        }

    }

    @Override
    public void onFail(RequestException error) {
        activity.finishLoading();
    }

    @Override
    public void onCancle() {
        activity.finishLoading();
    }

}
