/*
 * Describes one product: its child items, image URLs, collection flag, category id, description,
 * retention period and service time. All values are stored as given with no checks. Ints read 0
 * and references read null until set, and unlike the product list response this class is not
 * Serializable.
 */
package com.alnedor.response.model;

import com.alnedor.model.ProducChild;

import java.util.List;

public class ResponseProducDetail {
	private List<ProducChild> Childs;

	/**
	 * getImagesUrl returns this array itself, so element writes by callers change this object.
	 */
	private String[] ImagesUrl;

	private boolean IsCollection;

	/**
	 * An int flag stored as given; nothing here restricts its values.
	 */
	private int IsShowGouMaiCiShu;
	
	private int ProductCategoryId; // 商品所属类别Id

	private String ProductDescription; // 商品描述

	private int RetentionPeriod;
	
	private int ServiceTime; // 服务分钟数
	
	public List<ProducChild> getChilds() {
		return Childs;
	}

	public String[] getImagesUrl() {
		return ImagesUrl;
	}

	public int getIsShowGouMaiCiShu() {
		return IsShowGouMaiCiShu;
	}

	public int getProductCategoryId() {
		return ProductCategoryId;
	}

	public String getProductDescription() {
		return ProductDescription;
	}

	public int getRetentionPeriod() {
		return RetentionPeriod;
	}

	public int getServiceTime() {
		return ServiceTime;
	}

	public boolean isIsCollection() {
		return IsCollection;
	}

	public void setChilds(List<ProducChild> childs) {
		Childs = childs;
	}

	public void setImagesUrl(String[] imagesUrl) {
		ImagesUrl = imagesUrl;
	}

	public void setIsCollection(boolean isCollection) {
		IsCollection = isCollection;
	}

	public void setIsShowGouMaiCiShu(int isShowGouMaiCiShu) {
		IsShowGouMaiCiShu = isShowGouMaiCiShu;
	}

	public void setProductCategoryId(int productCategoryId) {
		ProductCategoryId = productCategoryId;
	}

	public void setProductDescription(String productDescription) {
		ProductDescription = productDescription;
	}

	public void setRetentionPeriod(int retentionPeriod) {
		RetentionPeriod = retentionPeriod;
	}

	public void setServiceTime(int serviceTime) {
		ServiceTime = serviceTime;
	}

	
}
