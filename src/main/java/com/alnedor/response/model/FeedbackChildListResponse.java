/*
 * Response that holds a list of FeedbackSubjectListRes items alongside ResponseBase's failure
 * fields.
 */
package com.alnedor.response.model;

import com.alnedor.model.FeedbackSubjectListRes;

import java.util.List;

public class FeedbackChildListResponse extends ResponseBase {

    /**
     * The field is public, so code can read or replace it directly without going through the
     * accessors.
     */
    public List<FeedbackSubjectListRes> FeedbackSubjectList;

    public List<FeedbackSubjectListRes> getFeedbackSubjectList() {
        return FeedbackSubjectList;
    }

    public void setFeedbackSubjectList(List<FeedbackSubjectListRes> feedbackSubjectList) {
        FeedbackSubjectList = feedbackSubjectList;
    }
}
