/*
 * Holds an Order and a Product ShareMessage side by side as one serializable unit.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 分享消息对象
 *
 */
public class ShareMsgParent implements Serializable {
	private static final long serialVersionUID = 1L;

	private ShareMessage Order;
	private ShareMessage Product;

	public ShareMessage getOrder() {
		return Order;
	}

	public ShareMessage getProduct() {
		return Product;
	}

	public void setOrder(ShareMessage order) {
		Order = order;
	}

	public void setProduct(ShareMessage product) {
		Product = product;
	}

	@Override
	public String toString() {
		// Uses ShareMessage.toString for each part and prints null for a missing one.
		return "ShareMsgParent [Order=" + Order + ", Product=" + Product + "]";
	}

}
