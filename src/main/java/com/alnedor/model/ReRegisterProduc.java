/*
 * Serializable product record with an id, a category id, a name, an image string and a boxed
 * price; the accessors store values unchanged.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 重新下单接口中的Product
 *
 */
public class ReRegisterProduc implements Serializable{


	private static final long serialVersionUID = 1L;
	/**
	 * This boxed Double stays null until set, so a caller reading it into a double must check for
	 * null first to avoid NullPointerException.
	 */
	private Double ColorPrice;
	private String ImageUrl;
	/**
	 * The category id and product id are separate ints, and each is 0 until set.
	 */
	private int ProductCategoryId;
	private int ProductId;
	private String ProductName;

	
	public Double getColorPrice() {
		return ColorPrice;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public int getProductCategoryId() {
		return ProductCategoryId;
	}
	public int getProductId() {
		return ProductId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setColorPrice(Double colorPrice) {
		ColorPrice = colorPrice;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public void setProductCategoryId(int productCategoryId) {
		ProductCategoryId = productCategoryId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}

}
