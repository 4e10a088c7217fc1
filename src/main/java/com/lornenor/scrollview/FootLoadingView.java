/*
 * Footer indicator for pull-up loading. It inflates a layout holding a label and a progress bar,
 * then switches them among four ILoadingLayout states. normal hides the bar and refreshing shows
 * it. pullToRefresh and releaseToRefresh change only the label, so the bar keeps whatever
 * visibility the previous state left.
 */
package com.lornenor.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solraria.AppConfig;
import com.solraria.Ids;
import com.solraria.Strings;

public class FootLoadingView extends LinearLayout implements
		ILoadingLayout {

	private TextView mTitleTv;
	private ProgressBar mProgress;

	public FootLoadingView(Context context) {
		this(context, null);
	}

	public FootLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout must be inflated into this view first, because the findViewById lookups below
		// search the children that this call attaches.
		inflate(context, AppConfig.foot_layout, this);
		mTitleTv = (TextView) findViewById(Ids.foot_layout_text);
		mProgress = (ProgressBar) findViewById(Ids.foot_layout_progress);
	}

	@Override
	public void normal() {
		mTitleTv.setText(getResources().getString(Strings.pull_up_to_get_more));
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void pullToRefresh() {
		mTitleTv.setText(getResources().getString(Strings.pull_up_to_get_more));
	}

	@Override
	public void refreshing() {
		mTitleTv.setText(getResources().getString(Strings.refreshing));
		mProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void releaseToRefresh() {
		mTitleTv.setText(getResources().getString(Strings.release_to_get_more));
	}

}
