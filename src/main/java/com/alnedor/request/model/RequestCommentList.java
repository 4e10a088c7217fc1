/*
 * Holds a page number, an evaluation filter and a Ucode for a comment list request; all of them
 * are set and read without checks.
 */
package com.alnedor.request.model;

public class RequestCommentList{
   private int Page;

   public int getPage() {
	return Page;
}
   private int Ealuate;
   private String Ucode;
   public String getUcode() {
	return Ucode;
}
   /**
    * The setter and getter keep the field's spelling, Ealuate.
    */
   public void setEaluate(int ealuate) {
	Ealuate = ealuate;
}
   public void setPage(int page) {
	Page = page;
}
   public void setUcode(String ucode) {
	Ucode = ucode;
}
   public int getEaluate() {
	return Ealuate;
}

}
