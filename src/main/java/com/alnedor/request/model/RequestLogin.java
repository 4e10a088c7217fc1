/*
 * Holds login parameters: a cellphone number, a code, a city name and two int source fields, all
 * set and read without checks.
 */
package com.alnedor.request.model;

public class RequestLogin {
    private String Cellphone;
    private String Vcode;
    private String CityName;
    /**
     * Starts at 2, so a login request carries that value unless setFromType changes it;
     * DownloadFrom starts at 0.
     */
    private int FromType=2; 
    private int DownloadFrom;
public String getCellphone() {
	return Cellphone;
}
public String getCityName() {
	return CityName;
}
public int getDownloadFrom() {
	return DownloadFrom;
}
public int getFromType() {
	return FromType;
}
public String getVcode() {
	return Vcode;
}
public void setCellphone(String cellphone) {
	Cellphone = cellphone;
}
public void setCityName(String cityName) {
	CityName = cityName;
}
public void setDownloadFrom(int downloadFrom) {
	DownloadFrom = downloadFrom;
}
public void setFromType(int fromType) {
	FromType = fromType;
}
public void setVcode(String vcode) {
	Vcode = vcode;
}
}
