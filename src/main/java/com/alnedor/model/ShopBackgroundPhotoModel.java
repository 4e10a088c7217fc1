/*
 * Serializable WallItem carrying an image URL and its size; the overridden size getters report
 * High and Width.
 */
package com.alnedor.model;

import com.galberen.WallItem;

import java.io.Serializable;

/**
 *美容店背景图片 对象
 *
 */
public class ShopBackgroundPhotoModel extends WallItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private int High;
	private String ImageUrl;
	private int Width;
	
	public int getHigh() {
		return High;
	}
	/**
	 * Returns High, so getHigh and getImageHeight always return the same value.
	 */
	@Override
	public int getImageHeight() {
		return High;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	@Override
	public int getImageWidth() {
		return Width;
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
