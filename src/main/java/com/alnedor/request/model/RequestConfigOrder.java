/*
 * Adds an order id and a boolean flag to the fields inherited from RequestBaseTypeModel.
 */
package com.alnedor.request.model;

public class RequestConfigOrder extends RequestBaseTypeModel {
private String OrderId;
public String getOrderId() {
	return OrderId;
}
public void setOrderId(String orderId) {
	OrderId = orderId;
}

/*
 * 是否是强制下单
 */
private boolean IsCastPay;

public void setIsCastPay(boolean isCastPay) {
	IsCastPay = isCastPay;
}
/**
 * The getter is named isIsCastPay because the field name already starts with Is.
 */
public boolean isIsCastPay() {
	return IsCastPay;
}


}
