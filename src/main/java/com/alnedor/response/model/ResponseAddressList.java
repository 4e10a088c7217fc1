/*
 * Paged list of AddressItem entries together with a page count. It does not extend ResponseBase.
 */
package com.alnedor.response.model;

import com.alnedor.model.AddressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：常用地址列表返回
 */
public class ResponseAddressList {
	// 地址列表
	private List<AddressItem> CommonAddressList=new ArrayList<AddressItem>();
	private int PageCount;
	/**
	 * The list starts as an empty ArrayList, so this getter returns a non-null list until
	 * setCommonAddressList replaces it, possibly with null.
	 */
	public List<AddressItem> getCommonAddressList() {
		return CommonAddressList;
	}
	public int getPageCount() {
		return PageCount;
	}
	public void setCommonAddressList(List<AddressItem> commonAddressList) {
		CommonAddressList = commonAddressList;
	}
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

}
