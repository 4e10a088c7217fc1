/*
 * Extends ResponseBase with a list of product types that starts as an empty ArrayList, so the
 * getter returns a non-null list until null is set.
 */
package com.alnedor.response.model;

import com.alnedor.model.ProductType;

import java.util.ArrayList;
import java.util.List;

public class ResponseTypeList extends ResponseBase {

	private List<ProductType> ProductTypes = new ArrayList<ProductType>();

	public List<ProductType> getProductTypes() {
		return ProductTypes;
	}

	public void setProductTypes(List<ProductType> productTypes) {
		ProductTypes = productTypes;
	}

}
