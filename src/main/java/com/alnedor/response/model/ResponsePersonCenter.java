/*
 * Returns a customer URL string together with an int Data value, which reads 0 when unset.
 */
package com.alnedor.response.model;

public class ResponsePersonCenter {

	private String CustomerUrl;
	private int Data;

	public String getCustomerUrl() {
		return CustomerUrl;
	}

	public int getData() {
		return Data;
	}

	public void setCustomerUrl(String customerUrl) {
		CustomerUrl = customerUrl;
	}

	public void setData(int data) {
		Data = data;
	}

}
