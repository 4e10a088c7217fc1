/*
 * Holds one comment entry: a phone number, the comment text, a creation time, an integer
 * evaluation, image URLs and three grade strings. Nothing is validated, and unset strings and the
 * image array stay null.
 */
package com.alnedor.model;

public class CommentList {
	 private String Cellphone;
	 private String Comment;
	 private String CreateTime;
	 private int Evaluate; 
	 /**
	  * This stays null until setImages is called, so a missing image list and an empty one are
	  * different states.
	  */
	 private String[] Images;
	 private String ImpressGradeNew;
	 private String SpecialtyGradeNew;
	 private String TechnologyGradeNew;
	public String getCellphone() {
		return Cellphone;
	}
	public String getComment() {
		return Comment;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getEvaluate() {
		return Evaluate;
	}
	/**
	 * Returns the stored array itself, not a copy, so writing into the returned array changes this
	 * object's contents.
	 */
	public String[] getImages() {
		return Images;
	}
	public String getImpressGradeNew() {
		return ImpressGradeNew;
	}
	public String getSpecialtyGradeNew() {
		return SpecialtyGradeNew;
	}
	public String getTechnologyGradeNew() {
		return TechnologyGradeNew;
	}
	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setEvaluate(int evaluate) {
		Evaluate = evaluate;
	}
	public void setImages(String[] images) {
		Images = images;
	}
	public void setImpressGradeNew(String impressGradeNew) {
		ImpressGradeNew = impressGradeNew;
	}
	public void setSpecialtyGradeNew(String specialtyGradeNew) {
		SpecialtyGradeNew = specialtyGradeNew;
	}
	public void setTechnologyGradeNew(String technologyGradeNew) {
		TechnologyGradeNew = technologyGradeNew;
	}
	 
	 
	 
	 

}
