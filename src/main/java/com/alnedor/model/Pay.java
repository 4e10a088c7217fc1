/*
 * Holds one payment or recharge record as a serializable bean: amount, an address, a creation
 * time, an empty flag and two type codes, with no logic beyond get and set.
 */
package com.alnedor.model;

import java.io.Serializable;

public class Pay implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Amount and create_time_string are kept as text, so no parsing or rounding happens here, and
	 * callers convert them where they need numbers or dates.
	 */
	private String Amount;
	private String BeginAddress;
	private String create_time_string;
	private boolean IsEmpty;
	private int PaymentType;
	private int RechargeType;

	public String getAmount() {
		return Amount;
	}

	public String getBeginAddress() {
		return BeginAddress;
	}

	public String getCreate_time_string() {
		return create_time_string;
	}

	public int getPaymentType() {
		return PaymentType;
	}

	public int getRechargeType() {
		return RechargeType;
	}

	public boolean isIsEmpty() {
		return IsEmpty;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setBeginAddress(String beginAddress) {
		BeginAddress = beginAddress;
	}

	public void setCreate_time_string(String create_time_string) {
		this.create_time_string = create_time_string;
	}

	public void setIsEmpty(boolean isEmpty) {
		IsEmpty = isEmpty;
	}

	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}

	public void setRechargeType(int rechargeType) {
		RechargeType = rechargeType;
	}
}
