/*
 * Holds the details of one order: payment amounts, address, business type, status flags and codes,
 * the order id and the order time. Every amount is a primitive double, so an unset amount reads as
 * 0.0 rather than null, and no getter rounds. Only the constructor adds behaviour, giving
 * OrderTime and IsModify their starting values.
 */
package com.alnedor.model;

public class DetailOrderInfo {
	/**
	 * The amounts are independent fields, and nothing here checks that AccountPay, CashPay,
	 * OnlinePay and the other amounts add up to TotalMoney.
	 */
	private double AccountPay;
	private String Address;
	private double AppMoney;
	private int BusinessType;
	/**
	 * CanCancel and IsOver are ints rather than booleans, so any integer can be stored, not only 0
	 * or 1.
	 */
	private int CanCancel;
	/**
	 * This field is public, so code can change it directly as well as through setCanUpdateTime.
	 */
	public int CanUpdateTime;
	private double CashPay;
	private double CouponMoney;
	private double CusSubsidies;
	private boolean IsComment;
	private int IsOver;
	private boolean IsShare;
	private boolean IsSurveys;
	private double OnlinePay; 
	private String OrderId;
	private int OrderState;
	private int PayState;
	private double TotalMoney;
	/**
	 * The time is kept as a plain string, and no parsing or format check happens here.
	 */
	private String OrderTime;
	private boolean IsModify;

	public double getAccountPay() {
		return AccountPay;
	}

	public DetailOrderInfo() {
		// OrderTime starts as an empty string instead of null, so getOrderTime returns a non-null
		// value unless setOrderTime(null) is called. IsModify is set to false, which is the same
		// as its default.
		OrderTime = "";
		IsModify = false;	
	}

	public String getAddress() {
		return Address;
	}

	public double getAppMoney() {
		return AppMoney;
	}

	public int getBusinessType() {
		return BusinessType;
	}

	public int getCanCancel() {
		return CanCancel;
	}

	public int getCanUpdateTime() {
		return CanUpdateTime;
	}

	public double getCashPay() {
		return CashPay;
	}

	public double getCouponMoney() {
		return CouponMoney;
	}

	public double getCusSubsidies() {
		return CusSubsidies;
	}

	public int getIsOver() {
		return IsOver;
	}

	public double getOnlinePay() {
		return OnlinePay;
	}

	public String getOrderId() {
		return OrderId;
	}

	public int getOrderState() {
		return OrderState;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public int getPayState() {
		return PayState;
	}

	public double getTotalMoney() {
		return TotalMoney;
	}

	public boolean isIsComment() {
		return IsComment;
	}

	public boolean isIsModify() {
		return IsModify;
	}

	public boolean isIsShare() {
		return IsShare;
	}

	public boolean isIsSurveys() {
		return IsSurveys;
	}

	public void setAccountPay(double accountPay) {
		AccountPay = accountPay;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setAppMoney(double appMoney) {
		AppMoney = appMoney;
	}

	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}

	public void setCanCancel(int canCancel) {
		CanCancel = canCancel;
	}

	public void setCanUpdateTime(int canUpdateTime) {
		CanUpdateTime = canUpdateTime;
	}

	public void setCashPay(double cashPay) {
		CashPay = cashPay;
	}

	public void setCouponMoney(double couponMoney) {
		CouponMoney = couponMoney;
	}

	public void setCusSubsidies(double cusSubsidies) {
		CusSubsidies = cusSubsidies;
	}

	public void setIsComment(boolean isComment) {
		IsComment = isComment;
	}

	public void setIsModify(boolean isModify) {
		IsModify = isModify;
	}

	public void setIsOver(int isOver) {
		IsOver = isOver;
	}

	public void setIsShare(boolean isShare) {
		IsShare = isShare;
	}

	public void setIsSurveys(boolean isSurveys) {
		IsSurveys = isSurveys;
	}

	public void setOnlinePay(double onlinePay) {
		OnlinePay = onlinePay;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public void setPayState(int payState) {
		PayState = payState;
	}

	public void setTotalMoney(double totalMoney) {
		TotalMoney = totalMoney;
	}

	 
}
