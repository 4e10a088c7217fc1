/*
 * Serializable coupon record with a category, code, id, name, rule text, type, expiry string,
 * amount, validity and display type. The int constructor sets only defaultType, so it builds an
 * entry that carries just a display type. Validity has two pairs of accessors, and both pairs
 * share the single Valid field.
 */
package com.alnedor.model;

import java.io.Serializable;

public class Discount implements Serializable{
	private static final long serialVersionUID = 1L;
		private int CouponCategory; //优惠券类别
	    private String CouponCode;	//  优惠券码
	    private int CouponId;	//优惠券ID
	    private String  CouponName;  //优惠券名称
	    private String CouponRemark;  //优惠券规则
	    private int CouponTypes; //优惠券类型
	    private String LastDate; 	// 优惠券使用期限
	    /**
	     * This is a boxed Double, so the amount stays null until setMoney is called, and callers
	     * must check it before unboxing.
	     */
	    private Double Money;   	// 优惠券金额
	    private int Valid;		//  是否可用
        private int defaultType;     //显示类型
        
        
        
        /*构造函数*/
        public Discount(){}
        /**
         * Every other field keeps its Java default: ints are 0, and strings and Money are null.
         * For example, new Discount(2) gives getDefaultType() 2 and getCouponId() 0.
         */
        public Discount(int defaultType) {
        	
        	this.defaultType = defaultType;
        }
       
       /*set和get函数*/
        
		public int getCouponCategory() {
			return CouponCategory;
		}
		public String getCouponCode() {
			return CouponCode;
		}
		public int getCouponId() {
			return CouponId;
		}
		public String getCouponName() {
			return CouponName;
		}
		public String getCouponRemark() {
			return CouponRemark;
		}
		public int getCouponTypes() {
			return CouponTypes;
		}
		
		public int getDefaultType() {
			return defaultType;
		}
		 
		 public int getIntValid() {
				return Valid;
			}
		 
		public String getLastDate() {
			return LastDate;
		}
		public Double getMoney() {
			return Money;
		}
		public int getValid(){
			return Valid;
		}
		public void setCouponCategory(int couponCategory) {
			CouponCategory = couponCategory;
		}
		public void setCouponCode(String couponCode) {
			CouponCode = couponCode;
		}
		public void setCouponId(int couponId) {
			CouponId = couponId;
		}
		public void setCouponName(String couponName) {
			CouponName = couponName;
		}
		public void setCouponRemark(String couponRemark) {
			CouponRemark = couponRemark;
		}
		public void setCouponTypes(int couponTypes) {
			CouponTypes = couponTypes;
		}
		public void setDefaultType(int defaultType) {
			this.defaultType = defaultType;
		}
		 
		/**
		 * This writes the same field as setValid, so whichever of the two runs last decides the
		 * value.
		 */
		public void setIntValid(int valid) {
			Valid = valid;
		}
		public void setLastDate(String lastDate) {
			LastDate = lastDate;
		}
		public void setMoney(Double money) {
			Money = money;
		}
		public void setValid(int valid) {
			Valid = valid;
		}
	    
}
