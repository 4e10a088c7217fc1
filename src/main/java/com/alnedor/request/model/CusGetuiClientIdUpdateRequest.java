/*
 * Payload of service 1037, which the push receiver sends to register a customer's push client id
 * along with the device id read from preferences.
 */
package com.alnedor.request.model;

public class CusGetuiClientIdUpdateRequest {
	public String CusId;
	public String Imei;
	public String TechGetuiClientId;

	public String getCusId() {
		return CusId;
	}

	public void setCusId(String cusId) {
		CusId = cusId;
	}

	public String getImei() {
		return Imei;
	}

	public void setImei(String imei) {
		Imei = imei;
	}

	public String getTechGetuiClientId() {
		return TechGetuiClientId;
	}

	public void setTechGetuiClientId(String techGetuiClientId) {
		TechGetuiClientId = techGetuiClientId;
	}

}
