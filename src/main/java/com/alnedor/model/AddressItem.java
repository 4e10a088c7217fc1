/*
 * Serializable record of one address entry: its text, a common-address id, the owning customer id
 * and a flag. All four are read and written through accessors that do no checking.
 */
package com.alnedor.model;

import java.io.Serializable;

public class AddressItem  implements Serializable{

	
	/**
	 * Keeping this fixed lets instances serialized earlier still be read after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	private String Address;
	private int CommonAddressId;
	private String CustomerId;
	private boolean IsCommon;
	public String getAddress() {
		return Address;
	}
	public int getCommonAddressId() {
		return CommonAddressId;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public boolean isIsCommon() {
		return IsCommon;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setCommonAddressId(int commonAddressId) {
		CommonAddressId = commonAddressId;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public void setIsCommon(boolean isCommon) {
		IsCommon = isCommon;
	}
	
}
