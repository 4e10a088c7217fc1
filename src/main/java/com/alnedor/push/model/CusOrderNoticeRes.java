/*
 * Gson target for an order notice. The receiver shows NoticeMessage only when CustomerId equals
 * the stored customer, and passes OrderId to the order detail screen.
 */
package com.alnedor.push.model;

public class CusOrderNoticeRes {

    public String NoticeMessage;
    public String OrderId;
    public String CustomerId;

    

	public String getCustomerId() {
		return CustomerId;
	}
	public String getNoticeMessage() {
        return NoticeMessage;
    }
    public String getOrderId() {
        return OrderId;
    }
    public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public void setNoticeMessage(String noticeMessage) {
        NoticeMessage = noticeMessage;
    }
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
    
}
