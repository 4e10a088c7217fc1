/*
 * Merges one page of comments into PeopleEvalueListActivity, using the activity's page counter to
 * choose between replacing, appending and stopping, then shows list state 2; a failure shows state
 * 3 and logs the message.
 */
package com.alnedor.activity;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCommentList;
import com.alnedor.util.LogUtils;

class EvalueListCallback implements RequestCallback {

	final PeopleEvalueListActivity activity;
	
	EvalueListCallback(PeopleEvalueListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancle() {
		
	}

	@Override
	public void onSuccess(Object o) {
		ResponseCommentList data = (ResponseCommentList) o;
		// Page 1 is a fresh load, so earlier comments are cleared first.
		if(activity.page ==1){
			activity.comments.clear();
		}
		// Example with pageCount 3: pages 1 and 2 append and keep loading on, page 3 appends and
		// turns it off, and a request for page 4 adds nothing. page advances only when data was
		// appended.
		if(activity.page > data.getPageCount()){
			activity.listView.setAutoLoadMore(false);
			activity.listView.setCanLoadMore(false);
		}else{
			activity.comments.addAll(data.getData());
				
			if(activity.page == data.getPageCount()){
				activity.listView.setAutoLoadMore(false);
				activity.listView.setCanLoadMore(false);
			}else{
				activity.listView.setAutoLoadMore(true);
				activity.listView.setCanLoadMore(true);
			}
			activity.page++;
		}

		activity.showListState(2);
	}

	@Override
	public void onFail(RequestException e) {
		activity.showListState(3);
		LogUtils.logMessage("AsyncHttp  request Error :"+ e.getMessage());
	}

}
