/*
 * Models a product as a WallItem, adding prices, a purchase count, product identity and image size
 * to what the base class holds. Code that treats it as a WallItem gets its size from the
 * overridden getImageHeight and getImageWidth, which report ImgHeight and ImgWidth.
 */
package com.alnedor.model;

import com.galberen.WallItem;

import java.io.Serializable;

public class Production extends WallItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private int BuyCount;
	private Double ColorPrice;
	private String ImageUrl;
	private int ImgHeight;
	private int ImgWidth;

	//1显示 0不显示
	private int IsShowGouMaiCiShu;
	private int ProductId;
	private String ProductName;
	private Double ShopPrice;
	private String Ucode;
	//已购买的次数
	public int getBuyCounts() {
		return BuyCount;
	}
	public Double getColorPrice() {
		return ColorPrice;
	}
	
	/**
	 * Returns ImgHeight, so getImageHeight and getImgHeight always agree.
	 */
	@Override
	public int getImageHeight() {
		return ImgHeight;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	@Override
	public int getImageWidth() {
		return ImgWidth;
	}
	public int getImgHeight() {
		return ImgHeight;
	}
	public int getImgWidth() {
		return ImgWidth;
	}
	public int getIsShowGouMaiCiShu() {
		return IsShowGouMaiCiShu;
	}
	public int getProductId() {
		return ProductId;
	}
	public String getProductName() {
		return ProductName;
	}
	public Double getShopPrice() {
		return ShopPrice;
	}
	public String getUcode() {
		return Ucode;
	}
	/**
	 * The accessors are named BuyCounts while the field is BuyCount, so bean-style mapping sees a
	 * property called buyCounts.
	 */
	public void setBuyCounts(int buyCounts) {
		BuyCount = buyCounts;
	}
	public void setColorPrice(Double colorPrice) {
		ColorPrice = colorPrice;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public void setImgHeight(int imageHeight) {
		// Also writes the inherited imageHeight field, so the base-class copy equals ImgHeight
		// whenever the height is set through this method.
		this.imageHeight = imageHeight;
		ImgHeight = imageHeight;
	}
	public void setImgWidth(int imgWidth) {
		ImgWidth = imgWidth;
	}
	public void setIsShowGouMaiCiShu(int isShowGouMaiCiShu) {
		IsShowGouMaiCiShu = isShowGouMaiCiShu;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setShopPrice(Double shopPrice) {
		ShopPrice = shopPrice;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	

}
