/*
 * Leaves URL loading to the default WebViewClient behaviour. It dismisses the loading dialog each
 * time a page finishes loading.
 */
package com.alnedor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnedor.util.LoadingDialogUtil;

class WebPageClient extends WebViewClient {
	final WebViewActivity activity;

	WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LoadingDialogUtil.dismissLoading();
	}
}
