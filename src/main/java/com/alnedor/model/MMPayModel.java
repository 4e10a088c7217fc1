/*
 * Holds the string fields of a payment request: app id, nonce string, package, partner id, prepay
 * id, signature and timestamp. Each field has a plain accessor, and toString lists every field.
 */
package com.alnedor.model;

public class MMPayModel {
	    private String Appid;	//应用ID
	    private String Noncestr; //随机字符串
	    private String Package; 
	    private String Partnerid;	//商户号
	    private String Prepayid;  //预支付交易会话ID
	    private String Sign;   //签名
	    /**
	     * The timestamp is kept as a string, so no numeric check or conversion happens here.
	     */
	    private String Timestamp; //时间戳
	    
		public String getAppid() {
			return Appid;
		}
		public String getNoncestr() {
			return Noncestr;
		}
		public String getPackage() {
			return Package;
		}
		public String getPartnerid() {
			return Partnerid;
		}
		public String getPrepayid() {
			return Prepayid;
		}
		public String getSign() {
			return Sign;
		}
		public String getTimestamp() {
			return Timestamp;
		}
		public void setAppid(String appid) {
			Appid = appid;
		}
		public void setNoncestr(String noncestr) {
			Noncestr = noncestr;
		}
		/**
		 * The parameter is named package1 because package is a reserved word in Java.
		 */
		public void setPackage(String package1) {
			Package = package1;
		}
		public void setPartnerid(String partnerid) {
			Partnerid = partnerid;
		}
		public void setPrepayid(String prepayid) {
			Prepayid = prepayid;
		}
		public void setSign(String sign) {
			Sign = sign;
		}
		public void setTimestamp(String timestamp) {
			Timestamp = timestamp;
		}
		@Override
		public String toString() {
			// Fields are joined in declaration order, and any unset field prints as null.
			return "MMPayModel [Appid=" + Appid + ", Noncestr=" + Noncestr
					+ ", Package=" + Package + ", Partnerid=" + Partnerid
					+ ", Prepayid=" + Prepayid + ", Sign=" + Sign
					+ ", Timestamp=" + Timestamp + "]";
		}
		
}
