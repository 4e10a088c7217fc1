/*
 * Serializable response that combines an IndexConfigModel and a list of AdveModel entries with
 * ResponseBase's failure fields.
 */
package com.alnedor.response.model;

import com.alnedor.model.AdveModel;
import com.alnedor.model.IndexConfigModel;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: ResponseIndexType
 * @Description: 首页不同类型data
 */
public class ResponseIndexType extends  ResponseBase  implements Serializable {

	/**
	 * Java serialization writes only this class's own fields. ResponseBase is not Serializable, so
	 * the inherited failure flag and message are not written and are rebuilt by its no-argument
	 * constructor on read.
	 */
	private static final long serialVersionUID = 1L;

	private IndexConfigModel IndexModules;
	private List<AdveModel> AdList;
    public IndexConfigModel getIndexModules() {
		return IndexModules;
	}
	public void setIndexModules(IndexConfigModel indexModules) {
		IndexModules = indexModules;
	}
	public List<AdveModel> getAdList() {
		return AdList;
	}
	public void setAdList(List<AdveModel> adList) {
		AdList = adList;
	}
}
