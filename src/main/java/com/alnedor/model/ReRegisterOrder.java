/*
 * Serializable order record holding an address string and two int codes, with pass-through
 * accessors.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 重新下单借口中的个人服务对象
 *
 */
public class ReRegisterOrder implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String Address;
	/**
	 * Both int codes default to 0 when unset and accept any value; this class does not define what
	 * the values mean.
	 */
	private int BusinessType;
	private int OrderType;
	public String getAddress() {
		return Address;
	}
	public int getBusinessType() {
		return BusinessType;
	}
	public int getOrderType() {
		return OrderType;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

}
