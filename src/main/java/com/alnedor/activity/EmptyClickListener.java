/*
 * Click listener for PeopleEvalueListActivity whose onClick has an empty body, so clicks have no
 * effect.
 */
package com.alnedor.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
	
	final PeopleEvalueListActivity activity;
	
	EmptyClickListener(PeopleEvalueListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}

}
