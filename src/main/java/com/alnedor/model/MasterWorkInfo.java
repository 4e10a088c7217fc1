/*
 * Holds a work entry: its name, description, image URL and the image's height and width. Unlike
 * IndexItemModelT, the size getters give no fallback, so unset sizes read as 0.
 */
package com.alnedor.model;

public class MasterWorkInfo {
    
	private int High;
	private String ImageUrl;
	private String MasterWorkDesc;
	private String MasterWorkName;
	private int Width;
	public int getHigh() {
		return High;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public String getMasterWorkDesc() {
		return MasterWorkDesc;
	}
	public String getMasterWorkName() {
		return MasterWorkName;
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
	public void setMasterWorkDesc(String masterWorkDesc) {
		MasterWorkDesc = masterWorkDesc;
	}
	public void setMasterWorkName(String masterWorkName) {
		MasterWorkName = masterWorkName;
	}
	public void setWidth(int width) {
		Width = width;
	}
	
}
