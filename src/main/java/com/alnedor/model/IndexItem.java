/*
 * Serializable wrapper around a single IndexItemModelT. The field is package-private, so classes
 * in this package can read it without calling the getter.
 */
package com.alnedor.model;

import java.io.Serializable;

public class IndexItem implements Serializable{

	private static final long serialVersionUID = 1L;
	IndexItemModelT IndexItemModel;

	public IndexItemModelT getIndexItemModel() {
		return IndexItemModel;
	}

	public void setIndexItemModel(IndexItemModelT indexItemModel) {
		IndexItemModel = indexItemModel;
	}

	
	
}
