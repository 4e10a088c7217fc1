/*
 * Holds search and paging parameters for a product list: category, type, keyword, sort options, a
 * sort token, page, customer id and Ucode. Several fields start with set values, so a fresh
 * instance already describes a first page with default sorting.
 */
package com.alnedor.request.model;

public class RequestProducList {
  /*
   * 分类ID
ProductCategoryId int
产品大类  
ProductTypeId int 1 为己选  其他为热销
Keyword String 
关键字搜索
Page int
页码从1开始
Sort 排序类型 0 时间排序
PriceSort 价格方面的排序 1 从小到大排序 -1 从大到小排序

SortGuid String
排序序列号 加载更多时必传 
滚动的排序标识，第一次传空，后续加载更多则调用第一页接口返回的序列号
CustomerId String 客户ID
   */
   private int ProductCategoryId;
   private String Keyword;
   /**
    * Sort and PriceSort both start at 0 and keep that value until they are set.
    */
   private int Sort = 0;
   private int PriceSort = 0;
   /**
    * Starts as an empty string rather than null, as CustomerId does, so an unset instance still
    * holds non-null values for both.
    */
   private String SortGuid = "";
   /**
    * Starts at 1; setPage stores any int without checking that it is at least 1.
    */
   private int Page  = 1;
   private String CustomerId = "";
   /**
    * Ucode and Keyword have no starting value and stay null until they are set.
    */
   private String Ucode;
   private int ProductTypeId = 0;
   
public String getCustomerId() {
	return CustomerId;
}

public String getKeyword() {
	return Keyword;
}

public int getPage() {
	return Page;
}

public int getPriceSort() {
	return PriceSort;
}

public int getProductCategoryId() {
	return ProductCategoryId;
}

public int getProductTypeId() {
	return ProductTypeId;
}
public int getSort() {
	return Sort;
}

public String getSortGuid() {
	return SortGuid;
}

public String getUcode() {
	return Ucode;
}

public void setCustomerId(String customerId) {
	CustomerId = customerId;
}

public void setKeyword(String keyword) {
	Keyword = keyword;
}

public void setPage(int page) {
	Page = page;
}

public void setPriceSort(int priceSort) {
	PriceSort = priceSort;
}

public void setProductCategoryId(int productCategoryId) {
	ProductCategoryId = productCategoryId;
}

public void setProductTypeId(int productTypeId) {
	ProductTypeId = productTypeId;
}

public void setSort(int sort) {
	Sort = sort;
}

public void setSortGuid(String sortGuid) {
	SortGuid = sortGuid;
}

public void setUcode(String ucode) {
	Ucode = ucode;
}
}
