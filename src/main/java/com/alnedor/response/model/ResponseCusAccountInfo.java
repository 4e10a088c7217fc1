/*
 * Response carrying an address, an amount kept as a string and a list of Discount entries, on top
 * of ResponseBase.
 */
package com.alnedor.response.model;

import com.alnedor.model.Discount;

import java.util.List;

public class ResponseCusAccountInfo extends ResponseBase {

	private String Address;
	private String Amount;
	private List<Discount> CusCouponList;
	public String getAddress() {
		return Address;
	}
	/**
	 * Amount is text, so any arithmetic needs parsing first. A non-numeric value fails at that
	 * parse, not when it is stored here.
	 */
	public String getAmount() {
		return Amount;
	}
	public List<Discount> getCusCouponList() {
		return CusCouponList;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setCusCouponList(List<Discount> cusCouponList) {
		CusCouponList = cusCouponList;
	}
}
