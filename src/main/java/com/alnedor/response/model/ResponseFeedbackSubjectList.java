/*
 * Response holding a list of FeedbackSubjectListRes items over ResponseBase, with the same shape
 * as FeedbackChildListResponse.
 */
package com.alnedor.response.model;

import com.alnedor.model.FeedbackSubjectListRes;

import java.util.List;

public class ResponseFeedbackSubjectList extends ResponseBase {

    /**
     * The field is public, so code can reach it without the accessors.
     */
    public List<FeedbackSubjectListRes> FeedbackSubjectList;

    public List<FeedbackSubjectListRes> getFeedbackSubjectList() {
        return FeedbackSubjectList;
    }

    public void setFeedbackSubjectList(List<FeedbackSubjectListRes> feedbackSubjectList) {
        FeedbackSubjectList = feedbackSubjectList;
    }
}
