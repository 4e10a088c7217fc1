/*
 * Stores a feedback subject together with its sender: cell phone, content, creation time, customer
 * id and feedback id. Fields are kept unchanged, so strings stay null and the id stays 0 until
 * they are set.
 */
package com.alnedor.model;

public class FeedbackSubjectsRes {
	private String CellPhone;
	private String Content;
	private String CreateTime;
	private String CustomerId;
	private int FeedBackId;
	public String getCellPhone() {
		return CellPhone;
	}
	public String getContent() {
		return Content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public int getFeedBackId() {
		return FeedBackId;
	}
	public void setCellPhone(String cellPhone) {
		CellPhone = cellPhone;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public void setFeedBackId(int feedBackId) {
		FeedBackId = feedBackId;
	}
	
	
	
}
