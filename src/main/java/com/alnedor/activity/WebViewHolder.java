/*
 * Keeps a reference to a WebViewActivity and does nothing else.
 */
package com.alnedor.activity;

class WebViewHolder {
	final WebViewActivity activity;

	WebViewHolder(WebViewActivity activity) {
		this.activity = activity;
	}
}
