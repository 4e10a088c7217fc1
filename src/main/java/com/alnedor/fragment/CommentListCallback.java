/*
 * Handles one page of comments for CommentFragment, whose page field is the next page to request.
 * Page 1 first clears the old comments. Each page up to the server's page count is appended, and
 * load-more is switched off on the last page. Every success ends with onDataLoaded(2). A failure
 * reports onDataLoaded(3) and logs the message, and a cancel does nothing.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommentList;
import com.alnedor.util.LogUtils;

class CommentListCallback implements RequestCallback {
    final CommentFragment fragment;

    CommentListCallback(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void onCancle() {
    }

    @Override
    public void onFail(RequestException re) {
        fragment.onDataLoaded(3);
        LogUtils.logMessage("AsyncHttp  request Error :" + re.getMessage());
    }

    @Override
    public void onSuccess(Object responseObject) {
        ResponseCommentList rcl = (ResponseCommentList) responseObject;
        if (fragment.page == 1) {
            fragment.comments.clear();
        }

        if (fragment.page <= rcl.getPageCount()) {
            fragment.comments.addAll(rcl
                    .getData());
            // Example: with pageCount 4, pages 1 to 3 leave load-more on and page 4 turns it off.
            if (fragment.page == rcl.getPageCount()) {
                fragment.listView
                        .setAutoLoadMore(false);
                fragment.listView
                        .setCanLoadMore(false);
            } else {
                fragment.listView
                        .setAutoLoadMore(true);
                fragment.listView
                        .setCanLoadMore(true);
            }

            fragment.page++;
        } else {
            fragment.listView.setAutoLoadMore(false);
            fragment.listView.setCanLoadMore(false);
        }

        fragment.onDataLoaded(2);
    }
}
