/*
 * Plain holder for a numeric type id and its name, with no checks; the id reads 0 until set.
 */
package com.alnedor.model;

public class ProType {
	private int ProTypeId;
	private String ProTypeName;
	public int getProTypeId() {
		return ProTypeId;
	}
	public String getProTypeName() {
		return ProTypeName;
	}
	public void setProTypeId(int proTypeId) {
		ProTypeId = proTypeId;
	}
	public void setProTypeName(String proTypeName) {
		ProTypeName = proTypeName;
	}
	
}
