package com.alnedor.request.model;

/**
 * Discount query; Type and Category start at 0 and Data null until set.
 */
public class RequestDiscount {
  /*
   * int 产品Type
Category int 产品具体项目
ChildId int 儿童Id
CustomerId String 客户Id
   */

private String Data;

public String getData() {
	return Data;
}
public void setData(String data) {
	Data = data;
}

private int Type;//产品Type
public int getType() {
	return Type;
}
public void setType(int type) {
	Type = type;
}
private int Category;
public int getCategory() {
	return Category;
}
public void setCategory(int category) {
	Category = category;
}

}
