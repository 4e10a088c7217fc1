/*
 * Closes the collection activity when the view it is attached to is clicked.
 */
package com.alnedor.activity;

import android.view.View;

class MyCollectClickListener implements
		View.OnClickListener {
	final MyCollectActivity activity;

	MyCollectClickListener(MyCollectActivity MyCollectActivity) {
		this.activity = MyCollectActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
