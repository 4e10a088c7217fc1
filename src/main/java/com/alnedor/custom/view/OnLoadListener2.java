package com.alnedor.custom.view;

/**
 * Load-more callback of ExpandableLoadListView.
 */
interface OnLoadListener2 {
	void onLoad();
}
