/*
 * Switches the feedback screen between its list frame and its web view as tabs change. rdo_1 shows
 * the frame, and any other checked id shows the web view.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.alnedor.R;

class FeedbackTabCheckListener implements RadioGroup.OnCheckedChangeListener{
	final FeedBackParentListActivity activity;

	FeedbackTabCheckListener(FeedBackParentListActivity feedBackParentListActivity) {
		this.activity = feedBackParentListActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rdo_1) {
			activity.frameLayout.setVisibility(View.VISIBLE);
			activity.webView.setVisibility(View.GONE);
		}else {
			activity.frameLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
			// Called on every switch to the web tab, not only the first.
			activity.initWebView();
		}
	}

}
