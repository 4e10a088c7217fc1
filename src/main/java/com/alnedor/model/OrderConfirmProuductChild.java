/*
 * Holds one sub-item on an order confirmation: id, name, description, image and price, with no
 * logic beyond get and set. ChildId reads 0 and the rest read null until set, so unboxing
 * ChildMoney before it is set throws NullPointerException.
 */
package com.alnedor.model;

public class OrderConfirmProuductChild {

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
