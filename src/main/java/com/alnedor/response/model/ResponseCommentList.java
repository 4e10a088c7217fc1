/*
 * Paged response holding a list of CommentList entries and a page count. It has no ResponseBase
 * failure fields, and Data is null until it is set.
 */
package com.alnedor.response.model;

import com.alnedor.model.CommentList;

import java.util.List;

public class ResponseCommentList {
   private int PageCount;
   private List<CommentList> Data;

    public List<CommentList> getData() {
        return Data;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setData(List<CommentList> data) {
        Data = data;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
