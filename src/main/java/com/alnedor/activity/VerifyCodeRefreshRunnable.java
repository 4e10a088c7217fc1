/*
 * Deferred task that requests the verification code again through requestVerifyCode(codeType,
 * true). It acts only for codeType 0 or 1 and does nothing for any other value.
 */
package com.alnedor.activity;

class VerifyCodeRefreshRunnable implements Runnable {

	final RegisterTechVerificationActivity verificationActivity;
	private final int codeType;
	
	VerifyCodeRefreshRunnable(RegisterTechVerificationActivity verificationActivity,
			int codeType) {
		this.verificationActivity = verificationActivity;
		this.codeType = codeType;
	}
	
	@Override
	public void run() {

		if (codeType == 0 || codeType == 1) {

			verificationActivity.requestVerifyCode(codeType, true);
		}
	}

}
