package com.alnedor.custom.view;

import android.view.View;

/**
 * A tap on the list's footer loads more rows, unless a load is already running.
 */
class FooterClickListener implements View.OnClickListener {

	final ReflashLoadListView listView;

	FooterClickListener(ReflashLoadListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (listView.footState != ReflashLoadListView.LOADING_MORE) {
			listView.footState = ReflashLoadListView.LOADING_MORE;
			listView.notifyLoadMore();
			listView.updateFooter();
		}
	}
}
