package com.alnedor.neviga.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.activity.WebViewActivity;
import com.alnedor.response.model.CusNoticeItemModel;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{
	final Hnotice notice;
	
	NoticeItemClickListener(Hnotice notice) {
		this.notice = notice;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is position - 1; for example, tapping position 3 opens item 2.
		CusNoticeItemModel notice1 = notice.adapter.getItem(position - 1);
		if (notice1 != null) {
			// The index is recorded before the launch with request code 100. FromTag 11 and the
			// url, noticeId and title go as extras.
			notice.currentPosition = position - 1;
			Intent intent = new Intent(
					notice,
					WebViewActivity.class);
			intent.putExtra("FromTag", 11);
			intent.putExtra("url", notice1.getNoticeLinkUrl());
			intent.putExtra("noticeId",
					notice1.getNoticeId());
			intent.putExtra("title", notice1.getNoticeTitle());
			notice.startActivityForResult(intent, 100);
		}
	}

}
