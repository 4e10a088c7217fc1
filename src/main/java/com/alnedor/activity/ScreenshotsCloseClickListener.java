/*
 * Close button handler for the screenshots viewer, routing the click through the activity's
 * interceptBack instead of finishing directly.
 */
package com.alnedor.activity;

import android.view.View;

class ScreenshotsCloseClickListener implements View.OnClickListener {

	final ScreenshotsViewActivity screenshotsActivity;
	
	ScreenshotsCloseClickListener(ScreenshotsViewActivity screenshotsActivity) {
		this.screenshotsActivity = screenshotsActivity;
	}
	
	@Override
	public void onClick(View v) {
		screenshotsActivity.interceptBack();
	}

}
