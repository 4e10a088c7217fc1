/*
 * Standalone holder of app-wide settings: several Wenan texts, a Guime instruction, an FAQ URL,
 * three Fenxiang URLs, a ProType list, a string array of tags and a Counts flag. It also nests a
 * ResponseAppImg and a ShareMsgGranda. Each value is reached only through its getter and setter,
 * and nothing is derived or checked.
 */
package com.alnedor.response.model;

import com.alnedor.model.ProType;
import com.alnedor.model.ShareMsgGranda;

import java.util.List;

public class ResponseBasicInfo {

	private String OrderCancelWenan;
	private String OrderShareWenan;
	private String ProductShareWenan;
	private String GuimeShareWenan;
	private String GuimeInstruction;
	private String FaqUrl;
	/**
	 * ProTypes is null until setProTypes is called, and the setter stores the given list reference
	 * unchanged.
	 */
	private List<ProType> ProTypes;
	private String OrderFenxiangUrl;
    private String ProductFenxiangUrl;
    private String GuiMiFenxiangUrl;
    //tags标签
	private String[] Tags;
	//（0有广告 1无广告）
	private int Counts;
	/**
	 * AppImgResponse reuses the ResponseAppImg type, so its image details arrive nested inside
	 * this object and are null when absent.
	 */
	private ResponseAppImg AppImgResponse;
	private ShareMsgGranda ShareModel;
	public String getOrderCancelWenan() {
		return OrderCancelWenan;
	}
	public void setOrderCancelWenan(String orderCancelWenan) {
		OrderCancelWenan = orderCancelWenan;
	}
	public String getOrderShareWenan() {
		return OrderShareWenan;
	}
	public void setOrderShareWenan(String orderShareWenan) {
		OrderShareWenan = orderShareWenan;
	}
	public String getProductShareWenan() {
		return ProductShareWenan;
	}
	public void setProductShareWenan(String productShareWenan) {
		ProductShareWenan = productShareWenan;
	}
	public String getGuimeShareWenan() {
		return GuimeShareWenan;
	}
	public void setGuimeShareWenan(String guimeShareWenan) {
		GuimeShareWenan = guimeShareWenan;
	}
	public String getGuimeInstruction() {
		return GuimeInstruction;
	}
	public void setGuimeInstruction(String guimeInstruction) {
		GuimeInstruction = guimeInstruction;
	}
	public String getFaqUrl() {
		return FaqUrl;
	}
	public void setFaqUrl(String faqUrl) {
		FaqUrl = faqUrl;
	}
	public List<ProType> getProTypes() {
		return ProTypes;
	}
	public void setProTypes(List<ProType> proTypes) {
		ProTypes = proTypes;
	}
	/**
	 * Although it is named Counts, the field note gives 0 and 1 as its meanings, and nothing here
	 * rejects other values.
	 */
	public int getCounts() {
		return Counts;
	}
	public void setCounts(int counts) {
		Counts = counts;
	}

	public ResponseAppImg getAppImgResponse() {
		return AppImgResponse;
	}

	public void setAppImgResponse(ResponseAppImg appImgResponse) {
		AppImgResponse = appImgResponse;
	}
	/**
	 * ShareModel is a nested ShareMsgGranda object that is passed through unchanged.
	 */
	public ShareMsgGranda getShareModel(){
		return ShareModel;
	}
	public void setShareModel(ShareMsgGranda shareModel){
		ShareModel=shareModel;
	}

	/**
	 * Returns the stored array itself, so a caller writing into it changes this object's tags. It
	 * returns null when no tags were set.
	 */
	public String[] getTags() {
		return Tags;
	}

	public void setTags(String[] tags) {
		Tags = tags;
	}

	/**
	 * The three Fenxiang URLs are independent strings with no format check here.
	 */
	public String getOrderFenxiangUrl() {
		return OrderFenxiangUrl;
	}

	public void setOrderFenxiangUrl(String orderFenxiangUrl) {
		OrderFenxiangUrl = orderFenxiangUrl;
	}

	public String getProductFenxiangUrl() {
		return ProductFenxiangUrl;
	}

	public void setProductFenxiangUrl(String productFenxiangUrl) {
		ProductFenxiangUrl = productFenxiangUrl;
	}

	public String getGuiMiFenxiangUrl() {
		return GuiMiFenxiangUrl;
	}

	public void setGuiMiFenxiangUrl(String guiMiFenxiangUrl) {
		GuiMiFenxiangUrl = guiMiFenxiangUrl;
	}
}
