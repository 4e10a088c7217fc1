/*
 * Click listener that shows the loading dialog and asks PeopleEvalueListActivity to request
 * comments again.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.util.LoadingDialogUtil;

class RetryClickListener implements View.OnClickListener{
	
	final PeopleEvalueListActivity activity;
	
	RetryClickListener(PeopleEvalueListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		LoadingDialogUtil.showLoading(activity);
		activity.requestComments();
	}

}
