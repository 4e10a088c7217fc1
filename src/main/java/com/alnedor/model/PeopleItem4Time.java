/*
 * Carries only a photo, real name and Ucode for one person as a serializable value with
 * pass-through accessors.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 服务时间的技师自带头像支付对象
 *
 */
public class PeopleItem4Time implements Serializable{

	private static final long serialVersionUID = 1L;
	private String Photo;
	private String RealName;
	private String Ucode;
	/**
	 * Static accessor for the serialization constant; it returns 1 and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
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
