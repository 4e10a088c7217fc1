/*
 * Extends RequestBaseTypeModel with a product id and a customer id for a product detail request.
 */
package com.alnedor.request.model;

public class RequestProducDetail extends RequestBaseTypeModel {
   /*
    * int (整形)
ProductId
String(字符串)
CustomerId
   */
   private int ProductId;
   /**
    * Null until setCustomerId is called, while ProductId starts at 0.
    */
   private String CustomerId;
public int getProductId() {
	return ProductId;
}
public String getCustomerId() {
	return CustomerId;
}
   
   public void setProductId(int productId) {
	ProductId = productId;
}
   public void setCustomerId(String customerId) {
	CustomerId = customerId;
}
}
