package com.alnedor.custom.view;

/**
 * Refresh callback of ExpandableLoadListView.
 */
interface OnRefreshListener2 {
	void onRefresh();
}
