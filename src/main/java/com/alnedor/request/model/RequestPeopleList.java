package com.alnedor.request.model;

public class RequestPeopleList extends RequestBaseTypeModel {
  /*
   * String 客户ID
Lng Double 经度
Lat Double 纬度
ProductCategoryId int 大类产品ID
ProductId int 产品ID
Page int 各项
Time String（yyyy-MM-dd hh:mm:ss）
时间条件
Sort：int 排序类型（0距离近的、1评价降序）
滚动刷新，传返回数据的最后时间，类似高德地图的回去周边的POI可以一页一页的获取 
第一次不传
   */
   private String CId;
   private Double lng;
   private Double lat;
   private int ProductCategoryId;
   /**
    * Explicit 0 equals the int default; Sort likewise starts at 0, nearest first.
    */
   private int ProductId = 0;
   private int Page;
   /**
    * Leave null on the first request; later ones pass the last time from the previous reply.
    */
   private String Time;
   private int Sort;
   
public String getCId() {
	return CId;
}
public Double getLat() {
	return lat;
}


public Double getLng() {
	return lng;
}
public int getPage() {
	return Page;
}

public int getProductCategoryId() {
	return ProductCategoryId;
}

public int getProductId() {
	return ProductId;
}

public int getSort() {
	return Sort;
}
public String getTime() {
	return Time;
}

public void setCId(String cId) {
	CId = cId;
}


public void setLat(Double lat) {
	this.lat = lat;
}


public void setLng(Double lng) {
	this.lng = lng;
}

public void setPage(int page) {
	Page = page;
}

public void setProductCategoryId(int productCategoryId) {
	ProductCategoryId = productCategoryId;
}


public void setProductId(int productId) {
	ProductId = productId;
}

public void setSort(int sort) {
	Sort = sort;
}

public void setTime(String time) {
	Time = time;
}
}
