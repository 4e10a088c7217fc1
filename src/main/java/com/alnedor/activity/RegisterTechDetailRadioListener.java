/*
 * Maps the checked button of the radio group onto the activity's sex field. rdo_1 stores 1 and
 * rdo_2 stores 2, while any other id leaves the previous value untouched.
 */
package com.alnedor.activity;

import android.widget.RadioGroup;

import com.alnedor.R;

class RegisterTechDetailRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final RegisterTechDetailActivity registerTechDetailActivity;
	
	RegisterTechDetailRadioListener(RegisterTechDetailActivity registerTechDetailActivity) {
		this.registerTechDetailActivity = registerTechDetailActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {

			case R.id.rdo_1: {
				registerTechDetailActivity.sex = 1;
				break;
			}
			case R.id.rdo_2: {
				registerTechDetailActivity.sex = 2;
				break;
			}
		}

	}

}
