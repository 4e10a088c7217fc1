/*
 * Handles a page of collected products for CollectProducFragment, which tracks currentPage and
 * totalPages. Every outcome calls onRequestFinished, and a null reply or null data shows the
 * server-error toast. Page 1 resets the list: the footer is rebuilt, the list scrolls to the top,
 * and CollectProducPostRunnable fills the adapter 300 ms later. Later pages are appended at once.
 */
package com.alnedor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

class CollectProducCallback implements RequestCallback {
    final CollectProducFragment fragment;

    CollectProducCallback(
            CollectProducFragment collectProducFragment) {
        fragment = collectProducFragment;
    }

    @Override
    public void onCancle() {
        fragment.onRequestFinished();
    }

    @Override
    public void onFail(RequestException re) {
        fragment.onRequestFinished();
    }

    @Override
    public void onSuccess(Object responseObject) {
        ResponseProducList rpl = (ResponseProducList) responseObject;
        fragment.onRequestFinished();
        if ((rpl == null) || (rpl.getData() == null)) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        } else if (fragment.currentPage == 1) {
            View view = LayoutInflater.from(
                    fragment.getActivity()).inflate(R.layout.foot_layout, null);
            ((TextView) view.findViewById(R.id.foot_layout_text))
                    .setText(R.string.loading);
            fragment.listView.setNonePullUp(view);
            fragment.listView.smoothScrollTo(0, 0);
            // The adapter swap runs 300 ms later on the fragment's handler, after the scroll to
            // the top has started.
            fragment.handler.postDelayed(new CollectProducPostRunnable(this,rpl), 300L);
        } else {
            fragment.listView.showFootView();
            fragment.adapter.addData(rpl.getData());
            fragment.totalPages = rpl.getPageCount();
            // Example: with totalPages 3 and currentPage 3 the loading footer is hidden, and
            // currentPage then becomes 4.
            if (fragment.totalPages <= fragment.currentPage) {
                fragment.listView.hideFootLoading();
            }

            fragment.currentPage++;
        }
    }
}
