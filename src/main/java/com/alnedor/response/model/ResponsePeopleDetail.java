/*
 * Pairs a PeopleDetails object with a list of product types as a Serializable response.
 */
package com.alnedor.response.model;

import com.alnedor.model.PeopleDetails;
import com.alnedor.model.ProductType;

import java.io.Serializable;
import java.util.List;

public class ResponsePeopleDetail  implements Serializable{
	/**
	 * Fixed at 1L so the serialized form stays readable across compatible changes. Serializing
	 * fails with NotSerializableException if PeopleDetails or any list element cannot be
	 * serialized.
	 */
	private static final long serialVersionUID = 1L;
	
	private List<ProductType> ProductTypes;
	
	private PeopleDetails TechDetails;

	public List<ProductType> getProductTypes() {
		return ProductTypes;
	}

	public PeopleDetails getTechDetails() {
		return TechDetails;
	}

	public void setProductTypes(List<ProductType> productTypes) {
		ProductTypes = productTypes;
	}

	public void setTechDetails(PeopleDetails techDetails) {
		TechDetails = techDetails;
	}

}
