/*
 * Serializable record of one person's phone, photo, real name and Ucode, all strings and each null
 * until its setter runs.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 重新下单中的技师信息
 *
 */
public class ReRegisterTechinfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The phone is kept as a String, so leading zeros and any formatting are kept exactly as
	 * passed in.
	 */
	private String PeoplePhone;
	private String Photo;
	private String RealName;
	private String Ucode;
	
	public String getPeoplePhone() {
		return PeoplePhone;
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
	public void setPeoplePhone(String peoplePhone) {
		PeoplePhone = peoplePhone;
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
