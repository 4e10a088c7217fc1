/*
 * Holds one page of order items: Data has the items for the page and PageCount has the page count,
 * which reads 0 when never set.
 */
package com.alnedor.response.model;

import com.alnedor.model.OrderItem;

import java.util.List;

public class ResponseOrderItem {

	private List<OrderItem> Data;

	private int PageCount;

	public List<OrderItem> getData() {
		return Data;
	}

	public int getPageCount() {
		return PageCount;
	}

	public void setData(List<OrderItem> data) {
		Data = data;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

}
