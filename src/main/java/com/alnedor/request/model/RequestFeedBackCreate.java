/*
 * Holds a customer id and a feedback subject type for creating a feedback entry.
 */
package com.alnedor.request.model;

public class RequestFeedBackCreate {
   /*
CustomerId String 客户ID
    */
   private String CustomerId;
   /**
    * A plain int, so it reads as 0 when it is never set.
    */
   private int FeedBackSubjectType;
public String getCustomerId() {
	return CustomerId;
}
public int getFeedBackSubjectType() {
	return FeedBackSubjectType;
}
public void setCustomerId(String customerId) {
	CustomerId = customerId;
}
public void setFeedBackSubjectType(int feedBackSubjectType) {
	FeedBackSubjectType = feedBackSubjectType;
}
}
