/*
 * WebViewClient for ProductionDetailActivity whose two overrides only call the base
 * implementation, so URL loading and page-finished events keep WebViewClient's default behaviour.
 */
package com.alnedor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient{
	
	final ProductionDetailActivity activity;
	
	DetailWebViewClient(ProductionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
