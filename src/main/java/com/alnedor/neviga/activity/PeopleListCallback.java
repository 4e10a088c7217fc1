/*
 * Merges one page of people into the Hregister activity's list. Page 1 clears the list first,
 * pages within pageCount are appended and move the page counter forward, and load-more stays on
 * only while later pages remain. finishRefresh ends both success and failure; a cancel does
 * nothing.
 */
package com.alnedor.neviga.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.util.LogUtils;

/**
 * 列表刷新回调方法
 */
class PeopleListCallback implements RequestCallback {
    final Hregister activity;

    PeopleListCallback(final Hregister activity) {
        this.activity = activity;
    }

    @Override public void onCancle() {
    }

    @Override public void onFail(final RequestException error) {
        this.activity.finishRefresh();
    }

    @Override public void onSuccess(final Object result) {
        final ResponsePeopleList model = (ResponsePeopleList) result;
        LogUtils.logMessage(model.getRecordCount() + "--------");
        if (this.activity.page == 1) {
            this.activity.peopleList.clear();
        }
        // For example, with pageCount 3, pages 1 and 2 keep load-more on, page 3 turns it off, and
        // a result for page 4 appends nothing and keeps it off.
        if (this.activity.page <= model.getPageCount()) {
            this.activity.peopleList.addAll(model.getData());
            if (this.activity.page == model.getPageCount()) {
                this.activity.listView.setAutoLoadMore(false);
                this.activity.listView.setCanLoadMore(false);
            } else {
                this.activity.listView.setAutoLoadMore(true);
                this.activity.listView.setCanLoadMore(true);
            }
            this.activity.page += 1;
        } else {
            this.activity.listView.setAutoLoadMore(false);
            this.activity.listView.setCanLoadMore(false);
        }
        this.activity.finishRefresh();
    }
}
