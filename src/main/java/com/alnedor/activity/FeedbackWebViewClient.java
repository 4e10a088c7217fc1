/*
 * Records when the feedback web view finishes a page by setting the activity's isWebLoaded flag.
 * Link handling keeps the default behavior.
 */
package com.alnedor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedbackWebViewClient extends WebViewClient{
	final FeedBackParentListActivity activity;

	FeedbackWebViewClient(FeedBackParentListActivity feedBackParentListActivity) {
		this.activity = feedBackParentListActivity;
	}

	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
    }

    //WebView加载页面结束时
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Set after every finished page, including later navigations.
        activity.isWebLoaded=true;
    }
	
}
