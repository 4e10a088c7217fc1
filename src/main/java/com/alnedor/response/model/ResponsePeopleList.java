/*
 * Extends ResponseBase with one page of people: the items, page count, total record count, a
 * failure code, and an int Recommend flag with its accompanying text.
 */
package com.alnedor.response.model;

import com.alnedor.model.PeopleItem;

import java.util.List;

public class ResponsePeopleList extends ResponseBase {

	private List<PeopleItem> Data;

	/**
	 * Initialized here, so the getter returns a non-null string until setFailedCode(null) is
	 * called.
	 */
	private String FailedCode = "";

	private int PageCount;

	private  int Recommend; // 即将推荐状态 0:没有即将推荐 1:即将推荐

	private int RecordCount; // 总数

	private String TimeSpace; // 即将推荐文字

	public List<PeopleItem> getData() {
		return Data;
	}

	public String getFailedCode() {
		return FailedCode;
	}

	public int getPageCount() {
		return PageCount;
	}
	
	
	public int getRecommend() {
		return Recommend;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	public String getTimeSpace() {
		return TimeSpace;
	}

	public void setData(List<PeopleItem> data) {
		Data = data;
	}

	public void setFailedCode(String failedCode) {
		FailedCode = failedCode;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public void setRecommend(int recommend) {
		Recommend = recommend;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	public void setTimeSpace(String timeSpace) {
		TimeSpace = timeSpace;
	}

}
