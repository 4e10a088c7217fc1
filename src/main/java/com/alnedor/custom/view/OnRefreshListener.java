package com.alnedor.custom.view;

/**
 * Told when a list is pulled down (or set) to refresh.
 */
public interface OnRefreshListener {
	void onRefresh();
}
