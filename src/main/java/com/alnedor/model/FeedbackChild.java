/*
 * Stores one feedback message: its content, a creation time string and an integer source tag. The
 * tag is kept as given, and its range is not checked.
 */
package com.alnedor.model;

public class FeedbackChild {
    
	private String Content;
	private String CreateTime;
	private int FromTag;           //反馈来源
	public String getContent() {
		return Content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getFromTag() {
		return FromTag;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setFromTag(int fromTag) {
		FromTag = fromTag;
	}
	
}
