/*
 * Closes the discount activity by calling finish when the view it is attached to is clicked.
 */
package com.alnedor.activity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
	final DicscountActivity activity;

	BackClickListener(DicscountActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
