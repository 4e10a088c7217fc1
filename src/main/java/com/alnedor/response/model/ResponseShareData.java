/*
 * Serializable share payload holding title, link and description text plus a failure flag and
 * message, all stored as given.
 */
package com.alnedor.response.model;

import java.io.Serializable;

public class ResponseShareData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String FailedMsg; // 失败的描述

	/**
	 * An int, not a boolean, so callers compare it against numbers. It reads 0 when never set, and
	 * FailedMsg stays null in that case unless it is set separately.
	 */
	private int IsFailed;

	private String ShareDescriptions;

	private String ShareTitle; // 分享标题

	private String ShareUrl; // 分享链接

	public String getFailedMsg() {
		return FailedMsg;
	}

	public int getIsFailed() {
		return IsFailed;
	}

	
	public String getShareDescriptions() {
		return ShareDescriptions;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setFailedMsg(String failedMsg) {
		FailedMsg = failedMsg;
	}

	public void setIsFailed(int isFailed) {
		IsFailed = isFailed;
	}

	public void setShareDescriptions(String shareDescriptions) {
		ShareDescriptions = shareDescriptions;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

}
