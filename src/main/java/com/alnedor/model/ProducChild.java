/*
 * Holds one child entry's id, name, description, image string and money amount, with unchecked
 * pass-through accessors.
 */
package com.alnedor.model;

public class ProducChild {
	private String ChildDescription;
	private int ChildId;
	private String ChildImage;
	/**
	 * Boxed Double, so it is null until set, and unboxing it into a double then throws
	 * NullPointerException; the int ChildId defaults to 0 instead.
	 */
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
