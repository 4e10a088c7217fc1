/*
 * Deletes one photo at a bound position and reloads the grid.
 */
package com.alnedor.activity;

import android.view.View;

class PhotoDeleteListener implements View.OnClickListener {
	private final int position;
	final PhotoGridAdapter adapter;

	PhotoDeleteListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		PhotoActivity.bitmaps.remove(position); // 先从图片列表中移除
		// The bitmap is recycled before its removal, using the position captured when the cell was
		// bound.
		adapter.activity.bitmaps.get(position).recycle(); //释放内存
		adapter.activity.bitmaps.remove(position); //从图片列表中移除
		adapter.activity.imagePaths.remove(position);
		adapter.activity.refreshImageGrid(); // 重新加载
	}
}
