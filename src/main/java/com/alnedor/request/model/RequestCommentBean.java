/*
 * Mutable parameter holder for a comment on an order: free text, several int grades, an image list
 * and an evaluation result, each read and written through plain accessors with no validation. It
 * implements Serializable, and every field is a String, a String array or an int, so Java
 * serialization can write any instance.
 */
package com.alnedor.request.model;

import java.io.Serializable;

public class RequestCommentBean implements Serializable{
	/**
	 * Fixed serial version; change it only when older serialized streams must no longer be read
	 * back into this class.
	 */
	private static final long serialVersionUID = 1L;
	private String Comment;
	 private String OrderId;
	 private String CustomerId;
	 private String Ucode;
	 private int SpecialtyGrade;
	 /**
	  * Starts at 2, so a new bean carries that value unless setFromType changes it; the other int
	  * fields start at 0.
	  */
	 private int FromType=2;
	 private int ImpressGrade;
	 private int TechnologyGrade;
	 /**
	  * C-style array declaration, the same type as String[]; it is null until setImages is called.
	  */
	 private String Images[];
	 private int Evaluate;//评价结果（0中评  1好评 -1 差评）

	 public String getComment() {
		return Comment;
	}


	public String getCustomerId() {
		return CustomerId;
	}


	public int getEvaluate() {
		return Evaluate;
	}


	public int getFromType() {
		return FromType;
	}


	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in this bean.
	 */
	public String[] getImages() {
		return Images;
	}


	public int getImpressGrade() {
		return ImpressGrade;
	}


	public String getOrderId() {
		return OrderId;
	}


	public int getSpecialtyGrade() {
		return SpecialtyGrade;
	}


	public int getTechnologyGrade() {
		return TechnologyGrade;
	}


	public String getUcode() {
		return Ucode;
	}


	public void setComment(String comment) {
		Comment = comment;
	}


	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}


	public void setEvaluate(int evaluate) {
		Evaluate = evaluate;
	}


	public void setFromType(int fromType) {
		FromType = fromType;
	}


	/**
	 * Keeps the caller's array reference without copying it.
	 */
	public void setImages(String[] images) {
		Images = images;
	}


	public void setImpressGrade(int impressGrade) {
		ImpressGrade = impressGrade;
	}


	public void setOrderId(String orderId) {
		OrderId = orderId;
	}


	public void setSpecialtyGrade(int specialtyGrade) {
		SpecialtyGrade = specialtyGrade;
	}


	public void setTechnologyGrade(int technologyGrade) {
		TechnologyGrade = technologyGrade;
	}


	public void setUcode(String ucode) {
		Ucode = ucode;
	}




	
}
