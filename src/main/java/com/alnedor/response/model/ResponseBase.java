package com.alnedor.response.model;

/**
 * Shared status fields for many responses. It is not Serializable, so serializable subclasses do
 * not persist these two fields.
 */
public class ResponseBase {

	private  int IsFailed;
	private String FailedMsg;
	/**
	 * MainConfig documents a same-named field as 0 for success, anything else failure.
	 */
	public int getIsFailed() {
		return IsFailed;
	}
	public void setIsFailed(int isFailed) {
		IsFailed = isFailed;
	}
	public String getFailedMsg() {
		return FailedMsg;
	}
	public void setFailedMsg(String failedMsg) {
		FailedMsg = failedMsg;
	}
}
