/*
 * Holds a login result as plain fields: two ints, Code and AccountType, and eight strings about
 * the customer, each with its own getter and setter. Nothing is computed or validated, and unlike
 * several sibling responses this class does not extend ResponseBase.
 */
package com.alnedor.response.model;

public class ResponseLogin {

	/**
	 * Field names keep their leading capital. A mapper that binds by field name only matches keys
	 * spelled exactly this way, so renaming a field can leave it at its default without any error.
	 */
	private  int AccountType;
	
	private  String Cellphone;
	
	private  int Code;
	
	private  String CustomerId;
	
	private  String CustomerName;
	
	/**
	 * Kept as raw text with no parsing into a date, so callers get back whatever format was set.
	 */
	private  String LastLoginTime;
	
	private  String MasterCustomerId;
	
	private  String RecommendCode;
	
	private  String UserFace;

	private  String VipCode;

	public  int getAccountType() {
		return AccountType;
	}

	public  String getCellphone() {
		return Cellphone;
	}

	public  int getCode() {
		return Code;
	}

	public  String getCustomerId() {
		return CustomerId;
	}

	public  String getCustomerName() {
		return CustomerName;
	}

	public  String getLastLoginTime() {
		return LastLoginTime;
	}

	public  String getMasterCustomerId() {
		return MasterCustomerId;
	}

	public  String getRecommendCode() {
		return RecommendCode;
	}

	public  String getUserFace() {
		return UserFace;
	}

	public  String getVipCode() {
		return VipCode;
	}

	public  void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public  void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}

	public  void setCode(int code) {
		Code = code;
	}

	public  void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public  void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public  void setLastLoginTime(String lastLoginTime) {
		LastLoginTime = lastLoginTime;
	}

	public  void setMasterCustomerId(String masterCustomerId) {
		MasterCustomerId = masterCustomerId;
	}

	public  void setRecommendCode(String recommendCode) {
		RecommendCode = recommendCode;
	}

	public  void setUserFace(String userFace) {
		UserFace = userFace;
	}

	public  void setVipCode(String vipCode) {
		VipCode = vipCode;
	}
	
	
	
}
