/*
 * Bundles six separately settable parts of an order detail into one object: four single model
 * objects and two lists. None of them has an initializer, so each stays null until its setter
 * runs.
 */
package com.alnedor.response.model;

import com.alnedor.model.CustomerOrderRecord;
import com.alnedor.model.DetailCustomerInfo;
import com.alnedor.model.DetailOrderInfo;
import com.alnedor.model.DetailProducInfo;
import com.alnedor.model.DetailTechInfo;
import com.alnedor.model.ProducChild;

import java.util.List;

public class ResponseOrderDetail {

	// 用户和优惠券信息
	private DetailCustomerInfo CustomerInfo;

	// 订单信息
	private DetailOrderInfo OrderInfo;

	// 美容师信息
	private DetailTechInfo TechInfo;

	// 套餐列表
	private List<ProducChild> ProuductChildList;

	// 商品信息
	private DetailProducInfo ProuductInfo;

	// 订单进度列表
	private List<CustomerOrderRecord> CusOrderRecordList;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it are seen by every
	 * holder of this object.
	 */
	public List<CustomerOrderRecord> getCusOrderRecordList() {
		return CusOrderRecordList;
	}

	public DetailCustomerInfo getCustomerInfo() {
		return CustomerInfo;
	}

	public DetailOrderInfo getOrderInfo() {
		return OrderInfo;
	}

	/**
	 * The Prouduct spelling is part of these accessor names. If the object is mapped through bean
	 * accessors, the property name prouductChildList comes from this spelling, so correcting it
	 * changes the mapped key.
	 */
	public List<ProducChild> getProuductChildList() {
		return ProuductChildList;
	}

	public DetailProducInfo getProuductInfo() {
		return ProuductInfo;
	}

	public DetailTechInfo getTechInfo() {
		return TechInfo;
	}

	public void setCusOrderRecordList(List<CustomerOrderRecord> cusOrderRecordList) {
		CusOrderRecordList = cusOrderRecordList;
	}

	public void setCustomerInfo(DetailCustomerInfo customerInfo) {
		CustomerInfo = customerInfo;
	}

	public void setOrderInfo(DetailOrderInfo orderInfo) {
		OrderInfo = orderInfo;
	}

	public void setProuductChildList(List<ProducChild> prouductChildList) {
		ProuductChildList = prouductChildList;
	}

	public void setProuductInfo(DetailProducInfo prouductInfo) {
		ProuductInfo = prouductInfo;
	}

	public void setTechInfo(DetailTechInfo techInfo) {
		TechInfo = techInfo;
	}

}
