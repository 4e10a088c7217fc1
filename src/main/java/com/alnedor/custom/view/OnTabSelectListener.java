package com.alnedor.custom.view;

/**
 * Told which tab of a ListTabPageIndicator was tapped.
 */
public interface OnTabSelectListener {
	void onTabSelected(int position);
}
