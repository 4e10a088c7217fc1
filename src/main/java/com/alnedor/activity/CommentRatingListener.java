/*
 * Maps the three rating radio buttons to evaluate values 1, 2 and 3. Any other checked id leaves
 * evaluate unchanged.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

class CommentRatingListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final CommentActivity activity;

	CommentRatingListener(CommentActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rdo_1:
			activity.evaluate = 1;
			break;
		case R.id.rdo_2:
			activity.evaluate = 2;
			break;
		case R.id.rdo_3:
			activity.evaluate = 3;
			break;

		default:
			break;
		}
	}
}
