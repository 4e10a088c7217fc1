/*
 * A Runnable that logs the owning task's error message and then passes that error to its
 * callback's onFail.
 */
package com.alnedor.net;

import com.alnedor.util.LogUtils;

class FailNotifier implements Runnable {
	final ActivityHttpTask owner;
	FailNotifier(ActivityHttpTask owner){
		this.owner = owner;
	}
	public void run(){
		LogUtils.logMessage("AsyncHttp  request Error :" + owner.error.getMessage());
		owner.callback.onFail(owner.error);
	}
}
