/*
 * Extends RequestBaseTypeModel with the parameters of a balance recharge: method, amount, customer
 * id, source, purpose and an optional order id.
 */
package com.alnedor.request.model;

public class RequestRecharge extends RequestBaseTypeModel {
   /*
    * 充值接口
充值方式，1微信 2 支付宝
RechargeType
    */
  private int RechargeType;
  /**
   * Stored as a double, so an amount such as 0.1 is held in binary floating point rather than as
   * an exact decimal.
   */
  private double Amount;
  private String CustomerId;
  private int From = 1;//1 android  2 ios
  private int UseType = 1;//从哪一个业务充值 即做了什么事情还差钱  1 余额抵现  2 扩展
  /**
   * An empty string by default, so a recharge that is not tied to an order still has a non-null
   * order id.
   */
  private String OrderId = "";//支付订单id
public double getAmount() {
	return Amount;
}
public String getCustomerId() {
	return CustomerId;
}
public int getFrom() {
	return From;
}
public String getOrderId() {
	return OrderId;
}

public int getRechargeType() {
	return RechargeType;
}
public int getUseType() {
	return UseType;
}
public void setAmount(double amount) {
	Amount = amount;
}
public void setCustomerId(String customerId) {
	CustomerId = customerId;
}
public void setFrom(int from) {
	From = from;
}
public void setOrderId(String orderId) {
	OrderId = orderId;
}

public void setRechargeType(int rechargeType) {
	RechargeType = rechargeType;
}
public void setUseType(int useType) {
	UseType = useType;
}
  
}
