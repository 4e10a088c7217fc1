/*
 * Smoothly scrolls the waterfall view back to its top-left corner when run.
 */
package com.alnedor.activity;

class ScrollTopRunnable implements Runnable {
	final WebDataActivity activity;

	ScrollTopRunnable(WebDataActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.waterfallFlow.smoothScrollTo(0, 0);
	}
}
