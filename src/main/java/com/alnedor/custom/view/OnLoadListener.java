package com.alnedor.custom.view;

/**
 * Told when a list reaches its end (or its footer is tapped) to load more rows.
 */
public interface OnLoadListener {
	void onLoadMore();
}
