/*
 * Response that holds a list of FeedbackChildListRes items alongside ResponseBase's failure
 * fields.
 */
package com.alnedor.response.model;

import com.alnedor.model.FeedbackChildListRes;

import java.util.List;

public class ResponseFeedbackChildList extends ResponseBase {

    /**
     * The field is public, so it can be read or assigned directly as well as through the
     * accessors.
     */
    public List<FeedbackChildListRes> FeedbackChildList;

    public List<FeedbackChildListRes> getFeedbackChildList() {
        return FeedbackChildList;
    }

    public void setFeedbackChildList(List<FeedbackChildListRes> feedbackChildList) {
        FeedbackChildList = feedbackChildList;
    }
}
