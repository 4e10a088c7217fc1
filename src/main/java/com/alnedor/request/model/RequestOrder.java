/*
 * Holds filters for an order list request: the order state, a customer id and a page number.
 */
package com.alnedor.request.model;

public class RequestOrder {

   private int  OrderState;//订单类型 1 未完成 2 已完成
   private String CustomerId;//客户ID
   /**
    * A plain int, so it is 0 until setPage is called; nothing here enforces a first page number.
    */
   private int Page;
   
public String getCustomerId() {
	return CustomerId;
}

public int getOrderState() {
	return OrderState;
}

public int getPage() {
	return Page;
}

public void setCustomerId(String customerId) {
	CustomerId = customerId;
}

public void setOrderState(int orderState) {
	OrderState = orderState;
}

public void setPage(int page) {
	Page = page;
} 
	
}
