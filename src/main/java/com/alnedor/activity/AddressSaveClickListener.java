/*
 * Save-button handler for an address-entry dialog. It either rejects blank input on the field
 * itself, or passes the trimmed address to the activity and closes the dialog.
 */
package com.alnedor.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class AddressSaveClickListener implements View.OnClickListener {

	final AddressManagerActivity addressManagerActivity;
	private final EditText addressEditText;
	private final Dialog addressDialog;
	
	AddressSaveClickListener(AddressManagerActivity addressManagerActivity,
			EditText addressEditText, Dialog addressDialog) {
		this.addressManagerActivity = addressManagerActivity;
		this.addressEditText = addressEditText;
		this.addressDialog = addressDialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Trimming before the check means input of only spaces, such as "   ", counts as empty, so
		// the dialog stays open with the error.
		if (addressEditText.getText().toString().trim().equals("")) {
			
			addressEditText.requestFocus();
			addressEditText.setError("地址不能为空");
			
		}
		else {
			
			addressManagerActivity.addAddress(addressEditText.getText().toString()
					.trim());
			
			addressDialog.dismiss();
		}
	}

}
