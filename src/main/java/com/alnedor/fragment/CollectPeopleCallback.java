/*
 * Handles the reply that loads CollectPeopleFragment's collected-people list. Every outcome first
 * calls the fragment's onRequestFinished. A null reply shows the server-error toast. Otherwise a
 * footer reading "loading" is installed, the reply's entries are put on the adapter, the adapter
 * is attached to the list and the footer's loading state is hidden.
 */
package com.alnedor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCollectPeople;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

class CollectPeopleCallback implements RequestCallback {
    final CollectPeopleFragment fragment;

    CollectPeopleCallback(
            CollectPeopleFragment collectPeopleFragment) {
        fragment = collectPeopleFragment;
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
        ResponseCollectPeople rcp = (ResponseCollectPeople) responseObject;
        fragment.onRequestFinished();
        if (rcp == null) {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        } else {
            View view = LayoutInflater.from(
                    fragment.getActivity()).inflate(R.layout.foot_layout,
                    null);
            TextView textView = (TextView) view
                    .findViewById(R.id.foot_layout_text);
            textView.setText(R.string.loading);
            fragment.listView.setNonePullUp(view);
            fragment.listView.showFootView();
            // The adapter's data is replaced, not appended, and there is no page counter here, so
            // one reply fills the whole list.
            fragment.adapter.setDataNoNotify(rcp.getTechCollections());
            fragment.listView.setAdapter(fragment.adapter);
            fragment.updateEmptyView(1);
            // Hidden right after being shown because this callback never asks for another page.
            fragment.listView.hideFootLoading();
        }
    }
}
