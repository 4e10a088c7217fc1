/*
 * Serializable paged response holding a list of Production items, a description text and a page
 * count, with ResponseBase's failure fields.
 */
package com.alnedor.response.model;

import com.alnedor.model.Production;

import java.io.Serializable;
import java.util.List;

public class ResponseAdList extends ResponseBase implements Serializable {

	/**
	 * Fixed serial version used by Java serialization for this class's own fields.
	 */
	private static final long serialVersionUID = 1L;
	private List<Production> ProductList;
	private String AdDesc;
	private int PageCount;

	/**
	 * Static accessor that returns the serial version constant. It belongs to the class and is not
	 * a property of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<Production> getProductList() {
		return ProductList;
	}

	public void setProductList(List<Production> productList) {
		ProductList = productList;
	}

	public String getAdDesc() {
		return AdDesc;
	}

	public void setAdDesc(String adDesc) {
		AdDesc = adDesc;
	}

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}
	
}
