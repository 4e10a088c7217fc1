/*
 * Extends ResponseBase with a recharge result. Amount is a primitive that reads 0.0 when unset,
 * while OnlinePayAmout is a boxed Double left null, which throws when unboxed.
 */
package com.alnedor.response.model;

public class ResponseRecharge extends ResponseBase {

	private double Amount;

	private String Data;
	
	private Double OnlinePayAmout;

	public double getAmount() {
		return Amount;
	}

	public String getData() {
		return Data;
	}

	public Double getOnlinePayAmout() {
		return OnlinePayAmout;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setData(String data) {
		Data = data;
	}

	public void setOnlinePayAmout(Double onlinePayAmout) {
		OnlinePayAmout = onlinePayAmout;
	}

}
