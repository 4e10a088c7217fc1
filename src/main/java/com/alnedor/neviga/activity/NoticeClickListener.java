/*
 * Opens WebViewActivity for a notice, passing the link, id and title from the MainConfig as
 * extras. The activity is reached through the MainConfigCallback that created this listener.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.WebViewActivity;
import com.alnedor.response.model.MainConfig;

/**
 * 消息通知点击监听
 */
class NoticeClickListener implements View.OnClickListener {
    private final MainConfig config;
    final MainConfigCallback callback;

    NoticeClickListener(final MainConfigCallback callback, final MainConfig config) {
        this.callback = callback;
        this.config = config;
    }

    @Override public void onClick(final View v) {
        final Intent intent = new Intent(this.callback.activity, WebViewActivity.class);
        intent.putExtra("FromTag", 11);
        // The receiving activity must read these extras under the same keys: url, noticeId and
        // title.
        intent.putExtra("url", this.config.getNoticeLinkUrl());
        intent.putExtra("noticeId", this.config.getNoticeId());
        intent.putExtra("title", this.config.getNoticeTitle());
        this.callback.activity.startActivity(intent);
    }
}
