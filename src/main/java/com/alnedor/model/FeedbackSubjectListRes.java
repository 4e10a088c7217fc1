/*
 * Describes one feedback subject: its content, a creation time string and an integer id. The id
 * reads 0 until setFeedBackId is called.
 */
package com.alnedor.model;

public class FeedbackSubjectListRes {
	  private String Content;
	  
	  private String CreateTime;
	  
	  private int FeedBackId;

	public String getContent() {
		return Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getFeedBackId() {
		return FeedBackId;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setFeedBackId(int feedBackId) {
		FeedBackId = feedBackId;
	}
	  
	  
	  
}
