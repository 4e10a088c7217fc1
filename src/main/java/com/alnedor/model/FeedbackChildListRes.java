/*
 * Pairs a feedback text and its creation time with a reply text and a reply time. The reply fields
 * are set independently, so a reply can stay null while the feedback is present.
 */
package com.alnedor.model;

public class FeedbackChildListRes {
	  private String CreateTime;
	  private String FeedBackContent;
	  private String ReplyContent;
	  private String ReplyTime;
	public String getCreateTime() {
		return CreateTime;
	}
	public String getFeedBackContent() {
		return FeedBackContent;
	}
	public String getReplyContent() {
		return ReplyContent;
	}
	public String getReplyTime() {
		return ReplyTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setFeedBackContent(String feedBackContent) {
		FeedBackContent = feedBackContent;
	}
	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}
	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}
	 
	  
	  
}
