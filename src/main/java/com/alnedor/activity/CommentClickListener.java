/*
 * Leaves the comment screen through interceptBack when clicked.
 */
package com.alnedor.activity;

import android.view.View;

class CommentClickListener implements android.view.View.OnClickListener {
	final CommentActivity activity;

	CommentClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.interceptBack();
	}
}
