/*
 * Paged list of Discount entries with a page count. Unlike CouponListRes, it does not extend
 * ResponseBase, so it has no failure fields.
 */
package com.alnedor.response.model;

import com.alnedor.model.Discount;

import java.util.List;

/**
 * 类描述：优惠券
 */
public class ResponseDiscount  {
	private List<Discount> Data;
	private int PageCount;
	public List<Discount> getData() {
		return Data;
	}
	public int getPageCount() {
		return PageCount;
	}
	public void setData(List<Discount> data) {
		Data = data;
	}
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}
}
