/*
 * Holds one state change of an order as two strings, a state label and when the state changed. The
 * time stays text, so nothing here parses or sorts entries.
 */
package com.alnedor.model;

import java.io.Serializable;

public class OrderStateMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String OrderStateTag;// "OrderStateTag":订单状态描述 
	private String OrderStateTime;// "OrderStateTime":订单修改状态时间

	public String getOrderStateTag() {
		return OrderStateTag;
	}

	public String getOrderStateTime() {
		return OrderStateTime;
	}

	public void setOrderStateTag(String orderStateTag) {
		OrderStateTag = orderStateTag;
	}

	public void setOrderStateTime(String orderStateTime) {
		OrderStateTime = orderStateTime;
	}

}
