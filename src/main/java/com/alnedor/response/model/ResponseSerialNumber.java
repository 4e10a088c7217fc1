/*
 * Extends ResponseBase with an order number, a payment serial number, an int pay type and an
 * online amount.
 */
package com.alnedor.response.model;

public class ResponseSerialNumber extends ResponseBase {

	/**
	 * A primitive double here, unlike the boxed field of the same name in ResponseRecharge, so an
	 * unset amount reads 0.0 and cannot be told apart from a real zero.
	 */
	private double OnlinePayAmout;

	private String OrderNumber;

	private String PaySerialNumber;

	private int PayType;

	public double getOnlinePayAmout() {
		return OnlinePayAmout;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public String getPaySerialNumber() {
		return PaySerialNumber;
	}

	public int getPayType() {
		return PayType;
	}

	public void setOnlinePayAmout(double onlinePayAmout) {
		OnlinePayAmout = onlinePayAmout;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public void setPaySerialNumber(String paySerialNumber) {
		PaySerialNumber = paySerialNumber;
	}

	public void setPayType(int payType) {
		PayType = payType;
	}

}
