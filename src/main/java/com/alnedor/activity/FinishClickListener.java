/*
 * Click listener that closes PeopleHomePageActivity by calling its finish method.
 */
package com.alnedor.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	
	final PeopleHomePageActivity activity;
	
	FinishClickListener(PeopleHomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
