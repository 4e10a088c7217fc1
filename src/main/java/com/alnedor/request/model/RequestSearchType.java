/*
 * Holds search parameters: a Ucode, a product category id and a keyword.
 */
package com.alnedor.request.model;

public class RequestSearchType {
   /*
    * ProductCategoryId int 产品分类ID（非ucode搜索需要分类ID）
Keyword string 搜索关键字
Ucode string 员工Ucode
    */
   private String Ucode;
   /**
    * Starts at 0 when unset; this class does not require it, or Ucode, to be present.
    */
   private int ProductCategoryId;
   private String Keyword;
   
public String getKeyword() {
	return Keyword;
}

public int getProductCategoryId() {
	return ProductCategoryId;
}

public String getUcode() {
	return Ucode;
}

public void setKeyword(String keyword) {
	Keyword = keyword;
}

public void setProductCategoryId(int productCategoryId) {
	ProductCategoryId = productCategoryId;
}

public void setUcode(String ucode) {
	Ucode = ucode;
}
   
}
