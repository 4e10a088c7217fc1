/*
 * Serializable response for a product listing page: the Ads list, the products for the page, the
 * page count and the product categories.
 */
package com.alnedor.response.model;

import com.alnedor.model.AdveModel;
import com.alnedor.model.ProType;
import com.alnedor.model.Production;

import java.io.Serializable;
import java.util.List;

public class ResponseProducList implements Serializable {
	/**
	 * Kept fixed so serialized copies stay compatible. Each of the three lists and all their
	 * elements must be serializable for writeObject to succeed.
	 */
	private static final long serialVersionUID = 1L;

	private List<AdveModel> Ads;

	private List<Production> Data;

	private int PageCount;

	private List<ProType> ProTypes; // 商品分类

	public List<AdveModel> getAds() {
		return Ads;
	}

	public List<Production> getData() {
		return Data;
	}

	public int getPageCount() {
		return PageCount;
	}

	public List<ProType> getProTypes() {
		return ProTypes;
	}

	public void setAds(List<AdveModel> ads) {
		Ads = ads;
	}

	public void setData(List<Production> data) {
		Data = data;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	public void setProTypes(List<ProType> proTypes) {
		ProTypes = proTypes;
	}
}
