/*
 * Calls the web data activity's startRefresh on each click.
 */
package com.alnedor.activity;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
	final WebDataActivity activity;

	RefreshClickListener(WebDataActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startRefresh();
	}
}
