/*
 * Opens the thread screen for a tapped message row, passing the row's feedBackId, when the network
 * is available. The target is the feedback thread activity.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageParentListActivity activity;

    MessageItemClickListener(MessageParentListActivity feedBackParentListActivity) {
        this.activity = feedBackParentListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        //listView头部占据了第0位置

        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
            return;
        }
        Intent intent = new Intent(activity, FeedBackSonListActivity.class);
        // Position 0 is the header, so the tapped position minus one indexes feedbackList:
        // position 1 is the first entry.
        int feedBackId = activity.feedbackList.get(arg2 - 1).getFeedBackId();
        intent.putExtra("feedBackId", feedBackId);
        activity.startActivity(intent);
    }

}
