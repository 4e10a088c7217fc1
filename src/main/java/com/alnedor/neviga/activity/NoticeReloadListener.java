package com.alnedor.neviga.activity;

import android.view.View;

/**
 * A click calls markAllRead on the Hnotice it was built with.
 */
class NoticeReloadListener implements View.OnClickListener {

	final Hnotice notice;
	
	NoticeReloadListener(Hnotice notice) {
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		notice.markAllRead();
	}

}
