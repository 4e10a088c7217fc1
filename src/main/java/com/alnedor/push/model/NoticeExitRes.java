/*
 * Gson target for a sign-out notice. When CustomerId matches the stored customer, the receiver
 * shows NoticeMessage and clears user data.
 */
package com.alnedor.push.model;

public class NoticeExitRes {
    private String NoticeMessage;
    private String CustomerId;
    
    
    
	public String getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public String getNoticeMessage() {
        return NoticeMessage;
    }
    public void setNoticeMessage(String noticeMessage) {
        NoticeMessage = noticeMessage;
    }
}
