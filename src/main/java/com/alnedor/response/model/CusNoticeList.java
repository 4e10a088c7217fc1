/*
 * Paged response: a list of CusNoticeItemModel entries plus a page count, on top of ResponseBase's
 * failure flag and message.
 */
package com.alnedor.response.model;

import java.util.List;

public class CusNoticeList extends ResponseBase {

	private List<CusNoticeItemModel> CusNoticeItemList;
	private int PageCount;

	public List<CusNoticeItemModel> getCusNoticeItemList() {
		return CusNoticeItemList;
	}

	public int getPageCount() {
		return PageCount;
	}

	/**
	 * The parameter names shadow the fields, so the this qualifier is required for the assignment
	 * to reach the field.
	 */
	public void setCusNoticeItemList(List<CusNoticeItemModel> CusNoticeItemList) {
		this.CusNoticeItemList = CusNoticeItemList;
	}

	public void setPageCount(int PageCount) {
		this.PageCount = PageCount;
	}
}
