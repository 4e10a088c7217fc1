/*
 * WebViewClient that WebDataCallback sets on the ad page. Both overrides only call the superclass,
 * so page loads and link handling follow WebView's default behaviour.
 */
package com.alnedor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

    final WebDataCallback owner;

    AdWebViewClient(WebDataCallback callback) {
        owner=callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
