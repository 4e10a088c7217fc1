/*
 * Carries the unit price, main image URL and name of one product on an order confirmation.
 * ColorPrice is a primitive double, so it reads 0.0 until set and can never be null.
 */
package com.alnedor.model;

public class OrderConfirmProuduct {

	private double ColorPrice; // 单价
	private String ImageUrl; // 主图URL
	private String ProductName; // 商品名称

	public double getColorPrice() {
		return ColorPrice;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setColorPrice(double colorPrice) {
		ColorPrice = colorPrice;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}
}
