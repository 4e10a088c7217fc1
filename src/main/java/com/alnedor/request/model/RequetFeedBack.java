/*
 * Holds a feedback submission: a contact number, device and app details, the content, a source
 * type, coordinates, a Ucode and a customer id. Each field is read and written through its own
 * accessor pair, with no validation or conversion.
 */
package com.alnedor.request.model;

public class RequetFeedBack {
   /*
    * Cellphone String 联系电话
Imei String 手机识别号
CreateTime String 
写入时间（yyyy-MM-dd hh:mm）
AppVeision String
 App版本号
SdkVersion String Sdk版本号
PhoneType String 手机型号
Content String 内容
FromType Type
Lng FLat
Lat FLat
Ucode String
   */
    private String Cellphone;
    private String Imei;
    /**
     * CreateTime is kept as text; nothing here formats or checks it, so the caller must build the
     * string in the expected pattern.
     */
    private String CreateTime;
    private String AppVeision; 
    private String SdkVersion; 
    private String PhoneType;
    private String Content;
    /**
     * Starts as an empty string, so it is non-null even when unset, while every other String field
     * here starts as null.
     */
    private String Ucode = "";
    /**
     * Has no default here and reads 0 until set, unlike the default of 2 in RequestLogin and
     * RequestCommentBean.
     */
    private int FromType;
    /**
     * Lng and Lat are float, with about seven significant digits, unlike the Double coordinates
     * used by other request types.
     */
    private float Lng;
    private float Lat;
    private String CustomerId;
public int getFromType() {
	return FromType;
}
public float getLat() {
	return Lat;
}
public float getLng() {
	return Lng;
}
public String getUcode() {
	return Ucode;
}
public void setFromType(int fromType) {
	FromType = fromType;
}
public void setLat(float lat) {
	Lat = lat;
}
public void setLng(float lng) {
	Lng = lng;
}
public void setUcode(String ucode) {
	Ucode = ucode;
}
public String getCellphone() {
	return Cellphone;
}
public String getImei() {
	return Imei;
}
public String getCreateTime() {
	return CreateTime;
}
public String getAppVeision() {
	return AppVeision;
}
public String getSdkVersion() {
	return SdkVersion;
}
public String getPhoneType() {
	return PhoneType;
}
public String getContent() {
	return Content;
}
public void setCellphone(String cellphone) {
	Cellphone = cellphone;
}
public void setImei(String imei) {
	Imei = imei;
}
public void setCreateTime(String createTime) {
	CreateTime = createTime;
}
public void setAppVeision(String appVeision) {
	AppVeision = appVeision;
}
public void setSdkVersion(String sdkVersion) {
	SdkVersion = sdkVersion;
}
public void setPhoneType(String phoneType) {
	PhoneType = phoneType;
}
public void setContent(String content) {
	Content = content;
}
public String getCustomerId() {
	return CustomerId;
}
public void setCustomerId(String customerId) {
	CustomerId = customerId;
}
}
