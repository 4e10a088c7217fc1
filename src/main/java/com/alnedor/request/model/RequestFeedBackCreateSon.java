/*
 * Holds a follow-up to an existing feedback entry: the entry's id, the added content and a
 * creation time string.
 */
package com.alnedor.request.model;

public class RequestFeedBackCreateSon {
    /*
     * FeedBackContent String 问题补充描述
FeedBackId Int 意见反馈主题ID
写入时间String(yyyy-MM-dd hh:mm)
CreateTime
     */
	private String CreateTime;
	private String FeedBackContent;
	private int FeedBackId;
	public String getCreateTime() {
		return CreateTime;
	}
	public String getFeedBackContent() {
		return FeedBackContent;
	}
	public int getFeedBackId() {
		return FeedBackId;
	}
	/**
	 * Stores the string as given; nothing here checks it against the yyyy-MM-dd hh:mm pattern in
	 * the field notes.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setFeedBackContent(String feedBackContent) {
		FeedBackContent = feedBackContent;
	}
	public void setFeedBackId(int feedBackId) {
		FeedBackId = feedBackId;
	}
	
}
