/*
 * UI-thread step that hands the bitmap loaded by ImageLoadRunnable to the activity's banner.
 */
package com.alnedor.activity;

class ImageSetRunnable implements Runnable{
	
	final ImageLoadRunnable task;
	
	ImageSetRunnable(ImageLoadRunnable task){
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.banner.setResourceIds(task.activity.bitmap);
	}
	
}
