/*
 * Holds a photo, a real name and a Ucode as three strings, each null until its setter runs, with
 * no logic beyond plain get and set.
 */
package com.alnedor.model;

public class OrderConfirmTechInfo {

	private String Photo;// 个人头像
	private String RealName;// 真实姓名
	private String Ucode;// Ucode:优选师编号

	public String getPhoto() {
		return Photo;
	}

	public String getRealName() {
		return RealName;
	}

	public String getUcode() {
		return Ucode;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}
}
