/*
 * Holds a CId, a Data string and a product category id; the strings start as null and the id
 * starts at 0.
 */
package com.alnedor.request.model;

public class RequestPeopleDetail {
  /*
   * CId String 员工ID 产品ID ProductCategoryId int
   */
   private String CId;
   /**
    * Data is stored alongside CId; nothing here links the two fields or checks them against each
    * other.
    */
   private String Data;
   private int ProductCategoryId;
public String getCId() {
	return CId;
}
public String getData() {
	return Data;
}
public int getProductCategoryId() {
	return ProductCategoryId;
}
public void setCId(String cId) {
	CId = cId;
}
public void setData(String data) {
	Data = data;
}
public void setProductCategoryId(int productCategoryId) {
	ProductCategoryId = productCategoryId;
}

}
