/*
 * Serializable customer record with name, phone, coordinates and remark, all passed through
 * without checks.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 重新下单接口的Customer
 *
 */
public class ReRegisterCustomer implements Serializable{


	private static final long serialVersionUID = 1L;
	
	private String CustomerName;
	private String CustomerPhone;
	/**
	 * Primitive doubles default to 0.0, so an unset position reads as latitude 0, longitude 0
	 * rather than null; nothing here checks the usual ±90 and ±180 ranges.
	 */
	private double Lat;
	private double Lng;
	private String Remark;
	public String getCustomerName() {
		return CustomerName;
	}
	public String getCustomerPhone() {
		return CustomerPhone;
	}
	public double getLat() {
		return Lat;
	}
	public double getLng() {
		return Lng;
	}
	public String getRemark() {
		return Remark;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}
	public void setLat(double lat) {
		Lat = lat;
	}
	public void setLng(double lng) {
		Lng = lng;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	

}
