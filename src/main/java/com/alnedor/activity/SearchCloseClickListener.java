/*
 * Close button handler for the search screen that hands the click to the activity's interceptBack
 * routine.
 */
package com.alnedor.activity;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {

	final SearchActivity searchActivity;

	SearchCloseClickListener(SearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}

	@Override
	public void onClick(View v) {
		searchActivity.interceptBack();
	}

}
