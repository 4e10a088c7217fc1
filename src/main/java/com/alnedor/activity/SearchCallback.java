/*
 * Handles the product search reply for the search screen. A non-empty result list opens the result
 * screen with the list and the trimmed keyword, then saves history. An empty or null list only
 * shows a no-results toast. The loading dialog is dismissed on success and on failure.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.ToastUtil;

/**
 * Search results callback
 */
class SearchCallback implements RequestCallback {

    final SearchActivity activity;

    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseProducList listResponse = (ResponseProducList) response;
        if (listResponse.getData() != null && listResponse.getData().size() > 0) {
            Intent intent = new Intent();
            // The response object itself travels in the intent, so ResponseProducList has to be a
            // type putExtra accepts.
            intent.putExtra("ResponseProducList", listResponse);
            intent.putExtra("Keyword", activity.searchInput.getText().toString().trim());
            intent.setClass(activity, SearchResultActivity.class);
            activity.startActivity(intent);
            // History is saved only when results were found, and only after the result screen has
            // been started.
            activity.saveHistory();

        } else {
            ToastUtil.showToastWithDuration("未搜索到相关内容", Toast.LENGTH_SHORT);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail(RequestException e) {
        LoadingDialogUtil.dismissLoading();
        LogUtils.logMessage("AsyncHttp  request Error :"
                + e.getMessage());
    }


    @Override
    public void onCancle() {
        // nothing to do
    }
}
