/*
 * Serializable pair of a product type id and its name.
 */
package com.alnedor.model;

import java.io.Serializable;

/**
 * 商品的类别
 *
 */
public class ProductType implements Serializable{


	private static final long serialVersionUID = 1L;
	private int ProductTypeId;
	private String TypesName;

	/**
	 * Fills both fields at once; the explicit super() call adds nothing beyond the implicit one.
	 */
	public ProductType(int productTypeId, String typesName) {
		super();
		ProductTypeId = productTypeId;
		TypesName = typesName;
	}

	/**
	 * Leaves the id at 0 and the name null until the setters run.
	 */
	public ProductType(){
		
	}
	public int getProductTypeId() {
		return ProductTypeId;
	}
	public String getTypesName() {
		return TypesName;
	}
	public void setProductTypeId(int productTypeId) {
		ProductTypeId = productTypeId;
	}
	public void setTypesName(String typesName) {
		TypesName = typesName;
	}

}
