/*
 * Gathers the ReRegister customer, order, product and technician models and a list of ProducChild
 * items into one response. Each is set on its own and stays null until set.
 */
package com.alnedor.response.model;

import com.alnedor.model.ProducChild;
import com.alnedor.model.ReRegisterCustomer;
import com.alnedor.model.ReRegisterOrder;
import com.alnedor.model.ReRegisterProduc;
import com.alnedor.model.ReRegisterTechinfo;

import java.util.List;

public class ResponseReRegister {

	// 用户和优惠券信息
	private ReRegisterCustomer CustomerInfo;

	// 订单信息
	private ReRegisterOrder OrderInfo;

	/**
	 * Unlike the other fields this one starts lowercase, so the setter needs this. to reach it
	 * past the parameter of the same name. A mapper that binds by field name would expect the key
	 * producChilds.
	 */
	private List<ProducChild> producChilds;

	// 商品信息
	private ReRegisterProduc ProductInfo;

	// 美容师信息
	private ReRegisterTechinfo TechInfo;

	public ReRegisterCustomer getCustomerInfo() {
		return CustomerInfo;
	}

	public ReRegisterOrder getOrderInfo() {
		return OrderInfo;
	}

	public List<ProducChild> getProducChilds() {
		return producChilds;
	}

	public ReRegisterProduc getProductInfo() {
		return ProductInfo;
	}

	public ReRegisterTechinfo getTechInfo() {
		return TechInfo;
	}

	public void setCustomerInfo(ReRegisterCustomer customerInfo) {
		CustomerInfo = customerInfo;
	}

	public void setOrderInfo(ReRegisterOrder orderInfo) {
		OrderInfo = orderInfo;
	}

	public void setProducChilds(List<ProducChild> producChilds) {
		this.producChilds = producChilds;
	}

	public void setProductInfo(ReRegisterProduc productInfo) {
		ProductInfo = productInfo;
	}

	public void setTechInfo(ReRegisterTechinfo techInfo) {
		TechInfo = techInfo;
	}
}
