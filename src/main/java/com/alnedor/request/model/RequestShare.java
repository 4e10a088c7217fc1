/*
 * Extends RequestBaseTypeModel with the details of a share action: a type, coordinates, a business
 * type, product and order ids, a UCode and a share channel. It also implements Serializable; under
 * Java serialization, that also depends on the superclass being serializable or having an
 * accessible no-arg constructor.
 */
package com.alnedor.request.model;

import java.io.Serializable;

public class RequestShare extends RequestBaseTypeModel implements Serializable {
    /*
     * Type Type
Lng LAT
BusinessType  业务类型 美甲（1）养发 （2）接发（6）
ProductId 产品id
OrderId 订单id
UCode  员工ID
ShareChannel分享渠道 1 微信 2 其他 
     */
    private String UCode;
    private int ShareChannel;
    private String OrderId;
    private        int Type;
    /**
     * The coordinates are float, which gives about seven significant digits, so a value like
     * 116.397128 is rounded to roughly 116.39713.
     */
    private float  Lat;
    private float  Lng;
    private int    BusinessType;
    /**
     * ProductId is a String here, unlike the int product ids in the other request types.
     */
    private String ProductId;
public int getType() {
	return Type;
}
public float getLat() {
	return Lat;
}
public float getLng() {
	return Lng;
}
public int getBusinessType() {
	return BusinessType;
}
public String getProductId() {
	return ProductId;
}
public String getOrderId() {
	return OrderId;
}
public String getUCode() {
	return UCode;
}
public int getShareChannel() {
	return ShareChannel;
}
public void setUCode(String uCode) {
	UCode = uCode;
}
public void setShareChannel(int shareChannel) {
	ShareChannel = shareChannel;
}
public void setOrderId(String orderId) {
	OrderId = orderId;
}
public void setType(int type) {
	Type = type;
}
public void setLat(float lat) {
	Lat = lat;
}
public void setLng(float lng) {
	Lng = lng;
}
public void setBusinessType(int businessType) {
	BusinessType = businessType;
}
public void setProductId(String productId) {
	ProductId = productId;
}

    
}
