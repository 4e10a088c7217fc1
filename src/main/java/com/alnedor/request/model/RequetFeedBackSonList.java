/*
 * Holds one feedback id, 0 until set, for a follow-up list request.
 */
package com.alnedor.request.model;

public class RequetFeedBackSonList {
    /*
     * FeedBackId：Int 意见反馈主题ID
     */
   private int FeedBackId;
public int getFeedBackId() {
	return FeedBackId;
}

public void setFeedBackId(int feedBackId) {
	FeedBackId = feedBackId;
}
  
}
