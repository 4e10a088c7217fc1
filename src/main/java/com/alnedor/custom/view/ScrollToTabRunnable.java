package com.alnedor.custom.view;

import android.view.View;

/**
 * Scrolls the indicator so the given tab sits in its middle, then clears the pending scroll.
 */
class ScrollToTabRunnable implements Runnable {

	final ListTabPageIndicator indicator;
	private final View tabView;

	ScrollToTabRunnable(ListTabPageIndicator indicator, View tabView) {
		this.indicator = indicator;
		this.tabView = tabView;
	}

	@Override
	public void run() {
		int scrollX = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
		indicator.smoothScrollTo(scrollX, 0);
		indicator.pendingScroll = null;
	}
}
