/*
 * A Runnable that tells the owning task's callback that its request was cancelled.
 */
package com.alnedor.net;

class CancelNotifier implements Runnable {
	final ActivityHttpTask owner;
	CancelNotifier(ActivityHttpTask owner){
		this.owner = owner;
	}
	public void run(){
		owner.callback.onCancle();
	}
}
