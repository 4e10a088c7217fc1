/*
 * Picasso transformation that scales each loaded bitmap to screen width and copies its height and
 * width into bannerImage's layout params, so the banner view matches the scaled image.
 */
package com.alnedor.activity;

import android.graphics.Bitmap;

import com.alnedor.util.BitmapUtils;
import com.squareup.picasso.Transformation;

class ImageResizeTransformation implements Transformation{
	
	final PeopleHomePageActivity activity;
	
	ImageResizeTransformation(PeopleHomePageActivity activity){
		this.activity = activity;
	}

	@Override
	public String key() {
		return "ImageResizeTransformation";
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap resizedBmp = BitmapUtils.scaleToScreenWidth(source);
		
		// Picasso expects the source recycled when a different bitmap is returned; when scaling
		// returns the same object it must stay alive.
		if(resizedBmp!=source){
			source.recycle();
		}
		activity.bannerImage.getLayoutParams().height = resizedBmp.getHeight();
		activity.bannerImage.getLayoutParams().width = resizedBmp.getWidth();
		return resizedBmp;
	}

}
