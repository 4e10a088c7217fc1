/*
 * Serializable record for one notice entry: a creation time kept as text, a read flag, a
 * description, a numeric id, a link, a title and an integer display type. Each value is exposed
 * through a plain getter and setter.
 */
package com.alnedor.response.model;

import java.io.Serializable;

public class CusNoticeItemModel  implements Serializable{

	/**
	 * A fixed serial version keeps serialized instances readable for as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String CreateTime;
	private boolean IsRead;
	private String NoticeDescriptions;
	private int NoticeId;
	private String NoticeLinkUrl;
	private String NoticeTitle;
	private int ShowType;

	public String getCreateTime() {
		return CreateTime;
	}

	public String getNoticeDescriptions() {
		return NoticeDescriptions;
	}

	public int getNoticeId() {
		return NoticeId;
	}

	public String getNoticeLinkUrl() {
		return NoticeLinkUrl;
	}

	public String getNoticeTitle() {
		return NoticeTitle;
	}

	public int getShowType() {
		return ShowType;
	}

	/**
	 * The getter is named isIsRead because the boolean is- prefix is placed in front of the field
	 * name IsRead.
	 */
	public boolean isIsRead() {
		return IsRead;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public void setIsRead(boolean isRead) {
		this.IsRead = isRead;
	}

	public void setNoticeDescriptions(String noticeDescriptions) {
		this.NoticeDescriptions = noticeDescriptions;
	}

	public void setNoticeId(int noticeId) {
		this.NoticeId = noticeId;
	}

	public void setNoticeLinkUrl(String noticeLinkUrl) {
		this.NoticeLinkUrl = noticeLinkUrl;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.NoticeTitle = noticeTitle;
	}

	public void setShowType(int showType) {
		this.ShowType = showType;
	}
}
