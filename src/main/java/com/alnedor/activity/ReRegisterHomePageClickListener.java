/*
 * Opens PeopleHomePageActivity for the person shown on the re-register screen, passing
 * reRegisterActivity.peopleItem's code as the "Ucode" extra. peopleItem must be set before any
 * click.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.view.View;

class ReRegisterHomePageClickListener implements View.OnClickListener {

	final ReRegisterActivity reRegisterActivity;
	
	ReRegisterHomePageClickListener(ReRegisterActivity reRegisterActivity) {
		this.reRegisterActivity = reRegisterActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent peopleHomePageIntent = new Intent(reRegisterActivity,
				PeopleHomePageActivity.class);

		peopleHomePageIntent.putExtra("Ucode",
				reRegisterActivity.peopleItem.getUcode());
		reRegisterActivity.startActivity(peopleHomePageIntent);
	}

}
