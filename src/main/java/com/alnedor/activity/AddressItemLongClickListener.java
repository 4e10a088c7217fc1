/*
 * Handles a long press on an address row by opening a confirmation dialog that deletes the address
 * at that row's position.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.AdapterView;

class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AddressManagerActivity activity;

	AddressItemLongClickListener(AddressManagerActivity addressManagerActivity) {
		this.activity = addressManagerActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		//删除指定位置的地址
		new AddressDeleteDialogListener(this,
				position).show(activity, true, "确定删除该地址？");
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
