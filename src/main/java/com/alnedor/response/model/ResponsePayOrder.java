/*
 * Carries the figures for confirming payment on an order: several money amounts, a flag for
 * showing online payment, the order id, and the product, its children and the technician. The
 * amounts are boxed Double, so an amount never set is null rather than 0.0. IsShowOnlinePay is a
 * primitive int and reads 0 when absent.
 */
package com.alnedor.response.model;

import com.alnedor.model.OrderConfirmProuduct;
import com.alnedor.model.OrderConfirmProuductChild;
import com.alnedor.model.OrderConfirmTechInfo;

import java.util.List;

public class ResponsePayOrder {
	/**
	 * Unboxing a null here, as in double d = getAccountPay(), throws NullPointerException, so
	 * check for null before doing arithmetic.
	 */
	private Double AccountPay;

	private Double AppMoney;

	private Double CouponMoney;

	private Double CusSubsidies;

	/**
	 * Stored as an int rather than a boolean, so any value passes through unchanged; nothing here
	 * limits it to 0 or 1.
	 */
	private int IsShowOnlinePay;

	private Double OnlinePay;

	private String OrderId;

	private OrderConfirmProuduct Product;

	private List<OrderConfirmProuductChild> ProuductChilds;

	private OrderConfirmTechInfo TechInfo;

	private Double TotalMoney;

	public Double getAccountPay() {
		return AccountPay;
	}

	public Double getAppMoney() {
		return AppMoney;
	}

	public Double getCouponMoney() {
		return CouponMoney;
	}

	public Double getCusSubsidies() {
		return CusSubsidies;
	}

	public int getIsShowOnlinePay() {
		return IsShowOnlinePay;
	}

	public Double getOnlinePay() {
		return OnlinePay;
	}

	public String getOrderId() {
		return OrderId;
	}

	public OrderConfirmProuduct getProduct() {
		return Product;
	}

	public List<OrderConfirmProuductChild> getProuductChilds() {
		return ProuductChilds;
	}

	public OrderConfirmTechInfo getTechInfo() {
		return TechInfo;
	}

	public Double getTotalMoney() {
		return TotalMoney;
	}

	public void setAccountPay(Double accountPay) {
		AccountPay = accountPay;
	}

	public void setAppMoney(Double appMoney) {
		AppMoney = appMoney;
	}

	public void setCouponMoney(Double couponMoney) {
		CouponMoney = couponMoney;
	}

	public void setCusSubsidies(Double cusSubsidies) {
		CusSubsidies = cusSubsidies;
	}

	public void setIsShowOnlinePay(int isShowOnlinePay) {
		IsShowOnlinePay = isShowOnlinePay;
	}

	public void setOnlinePay(Double onlinePay) {
		OnlinePay = onlinePay;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setProduct(OrderConfirmProuduct product) {
		Product = product;
	}

	public void setProuductChilds(List<OrderConfirmProuductChild> prouductChilds) {
		ProuductChilds = prouductChilds;
	}

	public void setTechInfo(OrderConfirmTechInfo techInfo) {
		TechInfo = techInfo;
	}

	public void setTotalMoney(Double totalMoney) {
		TotalMoney = totalMoney;
	}

	
}
