/*
 * Opens ScreenshotsViewActivity on a single certificate image when clicked, passing the URL as a
 * one-element "images" array; a null or empty URL makes the click do nothing.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class CertificateClickListener implements View.OnClickListener{
	
	final PeopleAuthActivity activity;
	
	private String url;
	
	public CertificateClickListener(PeopleAuthActivity activity,String url){
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(url)){
			Intent intent = new Intent(activity,ScreenshotsViewActivity.class);
			intent.putExtra("images", new String[]{url});
			activity.startActivity(intent);
		}
	}

}
