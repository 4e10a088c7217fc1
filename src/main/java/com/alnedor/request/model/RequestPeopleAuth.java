/*
 * Holds a CId and a Ucode string, both null until set, with plain accessors.
 */
package com.alnedor.request.model;

public class RequestPeopleAuth {
   /*
    * String CId
员工ID
Ucode String
员工Ucode
    */
    private String CId;
    private String Ucode;
	public String getCId() {
		return CId;
	}
	public String getUcode() {
		return Ucode;
	}
	public void setCId(String cId) {
		CId = cId;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
}
