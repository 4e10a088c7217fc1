/*
 * Holds a customer id, a customer name and an image string for a profile update, all set and read
 * without checks.
 */
package com.alnedor.request.model;

public class RequestPersonCenter {
  /*
   * 客户id
 客户昵称
 图片Base64字节码
   */ 
  private String CustomerId;
  private String CustomerName;
  /**
   * Kept as a String, so any image must already be encoded as text before setImageByte is called.
   */
  private String ImageByte;
public String getCustomerId() {
	return CustomerId;
}
public String getCustomerName() {
	return CustomerName;
}
public String getImageByte() {
	return ImageByte;
}
public void setCustomerId(String customerId) {
	CustomerId = customerId;
}
public void setCustomerName(String customerName) {
	CustomerName = customerName;
}
public void setImageByte(String imageByte) {
	ImageByte = imageByte;
}
}
