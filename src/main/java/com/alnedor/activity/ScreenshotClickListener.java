/*
 * Click listener that opens ScreenshotsViewActivity with the whole images array given at
 * construction passed as the "images" extra.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.view.View;

class ScreenshotClickListener implements View.OnClickListener{
	
	final ProductionDetailActivity activity;
	
	private final String[] images;
	
	ScreenshotClickListener(ProductionDetailActivity activity,String[] images){
		this.activity = activity;
		this.images = images;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ScreenshotsViewActivity.class);
		intent.putExtra("images", images);
		activity.startActivity(intent);
	}

}
