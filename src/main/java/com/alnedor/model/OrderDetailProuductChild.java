/*
 * Holds one sub-item for order details with the same five fields as OrderConfirmProuductChild, but
 * as a separate type. A change to one class is not carried to the other, and values must be copied
 * field by field.
 */
package com.alnedor.model;

public class OrderDetailProuductChild {

	private String ChildDescription;
	private int ChildId;
	private String ChildImage;
	private Double ChildMoney;
	private String ChildName;

	public String getChildDescription() {
		return ChildDescription;
	}

	public int getChildId() {
		return ChildId;
	}

	public String getChildImage() {
		return ChildImage;
	}

	public Double getChildMoney() {
		return ChildMoney;
	}

	public String getChildName() {
		return ChildName;
	}

	public void setChildDescription(String childDescription) {
		ChildDescription = childDescription;
	}

	public void setChildId(int childId) {
		ChildId = childId;
	}

	public void setChildImage(String childImage) {
		ChildImage = childImage;
	}

	public void setChildMoney(Double childMoney) {
		ChildMoney = childMoney;
	}

	public void setChildName(String childName) {
		ChildName = childName;
	}
}
