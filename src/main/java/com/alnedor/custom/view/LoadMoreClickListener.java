package com.alnedor.custom.view;

import android.view.View;

/**
 * A tap on the list's footer loads more rows, unless a load is already running (state 1).
 */
class LoadMoreClickListener implements View.OnClickListener {

	final ExpandableLoadListView listView;

	LoadMoreClickListener(ExpandableLoadListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (listView.footerState != 1) {
			listView.footerState = 1;
			listView.notifyLoad();
			listView.updateFooter();
		}
	}
}
