/*
 * A Runnable that hands the owning task's parsed result to its callback's onSuccess.
 */
package com.alnedor.net;

class SuccessNotifier implements Runnable {
	final ActivityHttpTask owner;
	SuccessNotifier(ActivityHttpTask owner){
		this.owner = owner;
	}
	public void run(){
		owner.callback.onSuccess(owner.result);
	}
}
