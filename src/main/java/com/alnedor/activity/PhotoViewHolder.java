/*
 * Holds the image and delete button of one grid cell. It is stored as the cell's tag so that
 * recycled cells skip the view lookups.
 */
package com.alnedor.activity;

import android.widget.Button;
import android.widget.ImageView;

/**
 * 功能:自定义的九宫格item单元
 * 
 */
public class PhotoViewHolder {
	public ImageView image;
	public Button deleteButton;
	final PhotoGridAdapter adapter;

	public PhotoViewHolder(PhotoGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}
}
