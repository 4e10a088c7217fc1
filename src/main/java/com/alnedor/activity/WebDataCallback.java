/*
 * Handles the ad-list reply for WebDataActivity by rendering the ad description as HTML in the web
 * view and feeding the products into the waterfall view. Page 1 shows a loading footer and hands
 * the reply to an AdListUpdater posted 300 ms later on the activity's handler. Later pages append
 * products and advance page directly. Every outcome calls finishLoad.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseAdList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

class WebDataCallback implements RequestCallback {

    final WebDataActivity activity;

    WebDataCallback(WebDataActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onSuccess(Object result) {
        ResponseAdList response = (ResponseAdList) result;

        activity.finishLoad();

        if (response != null && response.getProductList() != null) {
            // JavaScript is enabled, and fresh WebChromeClient and AdWebViewClient instances are
            // set on each usable reply before the HTML loads.
            activity.webView.getSettings().setJavaScriptEnabled(true);
            activity.webView.setWebChromeClient(new WebChromeClient());

            activity.webView.setWebViewClient(new AdWebViewClient(this));
            activity.webView.loadData(response.getAdDesc(),
                    "text/html; charset=UTF-8", null);

            if (activity.page == 1) {
                View v = LayoutInflater.from(activity).inflate(
                        R.layout.foot_layout, null);
                TextView textView = (TextView) v
                        .findViewById(R.id.foot_layout_text);
                textView.setText(R.string.loading);
                activity.waterfallFlow.setNonePullUp(v);
                activity.waterfallFlow.smoothScrollTo(0, 0);
                activity.handler.postDelayed(new AdListUpdater(this,response), 300);
            } else {
                activity.waterfallFlow.showFootView();
                activity.adapter.addData(response.getProductList());
                activity.maxPage = response.getPageCount();
                // Example: with pageCount 4, page 4 hides the footer's loading state and moves
                // page to 5, while page 3 keeps the footer loading and moves page to 4.
                if (activity.maxPage <= activity.page) {
                    activity.waterfallFlow.hideFootLoading();
                }
                activity.page++;
            }
        } else {
            ToastUtil.showToast(AppConfig.serverErrorTip);
        }
    }

    @Override
    public void onFail(RequestException error) {
        // Only HTTP-type errors show the network tip, but updateEmptyState(2) runs for every
        // failure.
        if (error.getType() == RequestException.TYPE_HTTP_ERROR) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
        }
        activity.finishLoad();
        activity.updateEmptyState(2);
    }

    @Override
    public void onCancle() {
        activity.finishLoad();
    }

}
