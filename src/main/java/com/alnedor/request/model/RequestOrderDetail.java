package com.alnedor.request.model;

/**
 * CustomerId and OrderId travel packed inside the single Data string.
 */
public class RequestOrderDetail {
  /*
   * String 参数序列化
Data
参数字段说明：
CustomerId 会员Id或UCode
OrderId 订单id或订单编号
   */
  private String Data;

public String getData() {
	return Data;
}

public void setData(String data) {
	Data = data;
}
}
