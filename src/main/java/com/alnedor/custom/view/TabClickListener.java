package com.alnedor.custom.view;

import android.view.View;

/**
 * A tapped tab is reported to the indicator's OnTabSelectListener; the listener decides whether
 * the selection moves.
 */
class TabClickListener implements View.OnClickListener {

	final ListTabPageIndicator indicator;

	TabClickListener(ListTabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		if (indicator.tabSelectListener != null) {
			indicator.tabSelectListener.onTabSelected(((TabView) view).position);
		}
	}
}
