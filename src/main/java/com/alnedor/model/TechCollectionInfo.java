/*
 * Serializable WallItem describing one entry by name, UCode, image URL and image size, plus an
 * array of business type codes. Its size getters report its own ImageHeight and ImageWidth fields.
 */
package com.alnedor.model;

import com.galberen.WallItem;

import java.io.Serializable;

/**
 * 相似技师 对象大约
 *
 */
public class TechCollectionInfo extends WallItem implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The array is stored and returned by reference, so changes a caller makes after
	 * setBusinessType or getBusinessType show up in this object; it stays null until set.
	 */
	private int[] BusinessType;
	private int ImageHeight;
	private String ImageUrl;
	private int ImageWidth;
	private String Name;
	private String UCode;
	/**
	 * @return the businessType
	 */
	public int[] getBusinessType() {
		return BusinessType;
	}
	@Override
	public int getImageHeight() {
		return ImageHeight;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	@Override
	public int getImageWidth() {
		return ImageWidth;
	}
	public String getName() {
		return Name;
	}
	public String getUCode() {
		return UCode;
	}
	/**
	 * @param businessType the businessType to set
	 */
	public void setBusinessType(int[] businessType) {
		BusinessType = businessType;
	}
	public void setImageHeight(int imageHeight) {
		ImageHeight = imageHeight;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public void setImageWidth(int imageWidth) {
		ImageWidth = imageWidth;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setUCode(String uCode) {
		UCode = uCode;
	}

}
