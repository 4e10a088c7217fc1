/*
 * Extends RequestBaseTypeModel with an order number string and an int payment type.
 */
package com.alnedor.request.model;

public class RequestSerialNumber extends RequestBaseTypeModel {
   /*
    * 产品唯一 的交易流水号
PayType  付款类型 1 微信，2 支付宝 3 货到付款（双方账户绑定自动充值）
    */
    private String OrderNumber;
    /**
     * A plain int, so it is 0 until setPayType is called.
     */
    private int PayType;
    
public String getOrderNumber() {
	return OrderNumber;
}

public int getPayType() {
	return PayType;
}

public void setOrderNumber(String orderNumber) {
	OrderNumber = orderNumber;
}

public void setPayType(int payType) {
	PayType = payType;
}

}
