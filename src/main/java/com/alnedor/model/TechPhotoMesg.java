/*
 * Holds an image URL with its High and Width, the same shape as ShopBackgroundPhotoModel but
 * without WallItem or Serializable.
 */
package com.alnedor.model;

/**
 * 技师店铺照片描述
 *
 */
public class TechPhotoMesg {

	private int High;
	private String ImageUrl;
	private int Width;
	public int getHigh() {
		return High;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public int getWidth() {
		return Width;
	}
	public void setHigh(int high) {
		High = high;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public void setWidth(int width) {
		Width = width;
	}


}
