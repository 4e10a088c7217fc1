/*
 * Holds a reference to the feedback parent list activity and defines no behavior.
 */
package com.alnedor.activity;

class FeedbackParentListHolder {
	final FeedBackParentListActivity activity;
	FeedbackParentListHolder(FeedBackParentListActivity feedBackParentListActivity) {
		this.activity = feedBackParentListActivity;
	}

}
