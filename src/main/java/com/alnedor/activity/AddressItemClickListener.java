/*
 * Reacts to a tap in AddressManagerActivity's address list. When sourceTag is 1 it sets RESULT_OK,
 * caches the tapped address under "CommonAddress" and calls interceptBack; then, whatever
 * sourceTag is, an address not yet common is made common through changeAddress.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.util.AppConfig;

class AddressItemClickListener implements AdapterView.OnItemClickListener{

	final AddressManagerActivity activity;
	
	AddressItemClickListener(AddressManagerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		if(activity.sourceTag == 1){
			Intent intent =new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
			// Row positions run one ahead of the addresses list, so a tap on row 1 reads
			// addresses.get(0).
			AppConfig.getACache(activity).put("CommonAddress", activity.addresses.get(position-1).getAddress());
			activity.interceptBack();
		}
		if (!activity.addresses.get(position-1).isIsCommon()) {//设为常用地址
			activity.changeAddress(activity.addresses.get(position-1).getCommonAddressId());
		}
		
	}

}
