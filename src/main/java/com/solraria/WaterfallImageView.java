package com.solraria;

import android.content.Context;
import android.util.AttributeSet;

import com.galberen.DrawImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Cell image of the wall; loads its picture asynchronously, decoded at the picture's given size.
 */
public class WaterfallImageView extends DrawImageView {

	public WaterfallImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadImage(String url, int width, int height) {
		// Without a known size the loader sizes the picture by the view instead.
		ImageSize size = (width > 0 && height > 0) ? new ImageSize(width, height) : null;
		ImageLoader.getInstance().displayImage(url, this, size);
	}
}
