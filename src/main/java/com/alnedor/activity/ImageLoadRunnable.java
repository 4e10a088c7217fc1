/*
 * Background task that downloads the first URL with Picasso, scales the bitmap to screen width,
 * stores it in the activity's bitmap field and posts ImageSetRunnable to the UI thread to show it.
 */
package com.alnedor.activity;

import com.alnedor.util.BitmapUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class ImageLoadRunnable implements Runnable{
	
	final ProductionDetailActivity activity;
	
	private final String[] urls;
	
	ImageLoadRunnable(ProductionDetailActivity activity,String[] urls){
		this.activity = activity;
		this.urls = urls;
	}
	
	@Override
	public void run() {
		try {
			// Picasso's get() blocks, so run belongs off the main thread; only urls[0] is used,
			// and an IOException is just printed.
			activity.bitmap = Picasso.with(activity.getApplicationContext()).load(urls[0]).get();
			if(activity.bitmap!=null && !activity.bitmap.isRecycled()){
				activity.bitmap = BitmapUtils.scaleToScreenWidth(activity.bitmap);
				
				activity.runOnUiThread(new ImageSetRunnable(this));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
