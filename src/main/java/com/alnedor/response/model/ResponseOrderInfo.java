/*
 * Extends ResponseBase with the outcome of placing an order: a failure code as text, the order
 * number, and an int Plan that reads 0 until set.
 */
package com.alnedor.response.model;

public class ResponseOrderInfo extends ResponseBase {

	private String FailedCode;

	private String OrderNumber;

	private int Plan;

	public String getFailedCode() {
		return FailedCode;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public int getPlan() {
		return Plan;
	}

	public void setFailedCode(String failedCode) {
		FailedCode = failedCode;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public void setPlan(int plan) {
		Plan = plan;
	}

}
