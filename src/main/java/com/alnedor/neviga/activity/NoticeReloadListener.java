/*
 * Clicking the bound view asks the Hnotice activity to mark all notices as read.
 */
package com.alnedor.neviga.activity;

import android.view.View;

class NoticeReloadListener implements View.OnClickListener {

	final Hnotice activity;
	
	NoticeReloadListener(Hnotice activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.markAllRead();
	}

}
