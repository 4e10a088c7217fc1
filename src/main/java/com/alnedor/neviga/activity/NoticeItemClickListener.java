/*
 * Handles a tap on a notice row by looking up the notice in the Hnotice adapter, storing its index
 * on the activity, and opening WebViewActivity with the notice's link, id and title, with a result
 * expected under request code 100.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.activity.WebViewActivity;
import com.alnedor.response.model.CusNoticeItemModel;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{
	final Hnotice activity;
	
	NoticeItemClickListener(Hnotice activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is offset by one from the adapter index, so position 3 reads item 2; a
		// null item skips navigation entirely.
		CusNoticeItemModel notice = activity.adapter.getItem(position - 1);
		if (notice != null) {
			activity.currentPosition = position - 1;
			Intent intent = new Intent(
					activity,
					WebViewActivity.class);
			intent.putExtra("FromTag", 11);
			intent.putExtra("url", notice.getNoticeLinkUrl());
			intent.putExtra("noticeId",
					notice.getNoticeId());
			intent.putExtra("title", notice.getNoticeTitle());
			activity.startActivityForResult(intent, 100);
		}
	}

}
