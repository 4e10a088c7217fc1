/*
 * Holds a product's name, its image URL and a price.
 */
package com.alnedor.model;

public class DetailProducInfo {
  
	/**
	 * This is a boxed Double, so the price may be null, and unboxing a null result into a double
	 * throws NullPointerException.
	 */
	private Double ColorPrice;
	private String ImageUrl;
	private String ProductName;
	
	public Double getColorPrice() {
		return ColorPrice;
	}
	public String getImageUrl() {
		return ImageUrl;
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
	public void setProductName(String productName) {
		ProductName = productName;
	}

	
}
