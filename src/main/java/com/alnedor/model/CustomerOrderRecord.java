/*
 * Records one order-state entry: a customer id, an operation time string, a numeric state and its
 * description, a remark, a Ucode and a modified flag.
 */
package com.alnedor.model;

public class CustomerOrderRecord {
	 private String CustomerId;
	 private String OperateTime;
	 /**
	  * OrderState and OrderStateDesc are set separately, so nothing here keeps the description in
	  * step with the number.
	  */
	 private int OrderState;
	 private String OrderStateDesc;
	 private String Remark;
	 private String Ucode;
      private boolean OrderIsModify;
	public String getCustomerId() {
		return CustomerId;
	}
	public String getOperateTime() {
		return OperateTime;
	}
	public int getOrderState() {
		return OrderState;
	}
	public String getOrderStateDesc() {
		return OrderStateDesc;
	}
	public String getRemark() {
		return Remark;
	}
	public String getUcode() {
		return Ucode;
	}
	/**
	 * Returns false until setOrderIsModify(true) is called, because boolean fields default to
	 * false.
	 */
	public boolean isOrderIsModify() {
		return OrderIsModify;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public void setOperateTime(String operateTime) {
		OperateTime = operateTime;
	}
	public void setOrderIsModify(boolean orderIsModify) {
		OrderIsModify = orderIsModify;
	}
	public void setOrderState(int orderState) {
		OrderState = orderState;
	}
	public void setOrderStateDesc(String orderStateDesc) {
		OrderStateDesc = orderStateDesc;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	 
	 
	 
	 
}
