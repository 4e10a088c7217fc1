/*
 * Holds a person's authentication profile: card code, phone, certificate URLs, level, name, years
 * of service and three boolean flags. The booleans read false and ServiceYears reads 0 until set.
 */
package com.alnedor.response.model;

public class ResponsePeopleAuth {
	
	private String Cardcode;
	
	private String Cellphone;
	
	/**
	 * The getter hands out this same array, so writing to an element changes this object. If null
	 * is set, callers must handle a null array.
	 */
	private String [] CertificatesUrl;
	
	private boolean IsAuthentication;
	
	private boolean IsColoryouStar;
	
	private boolean IsOccupation;
	
	private String Level;
	
	private String Name;
	
	private int ServiceYears;

	public String getCardcode() {
		return Cardcode;
	}

	public String getCellphone() {
		return Cellphone;
	}

	public String [] getCertificatesUrl() {
		return CertificatesUrl;
	}

	

	public String getLevel() {
		return Level;
	}

	public String getName() {
		return Name;
	}

	public int getServiceYears() {
		return ServiceYears;
	}

	/**
	 * Bean introspection turns isIsAuthentication and setIsAuthentication into the property
	 * isAuthentication, and the other two flags follow the same pattern.
	 */
	public boolean isIsAuthentication() {
		return IsAuthentication;
	}

	public boolean isIsColoryouStar() {
		return IsColoryouStar;
	}

	public boolean isIsOccupation() {
		return IsOccupation;
	}

	public void setCardcode(String cardcode) {
		Cardcode = cardcode;
	}

	public void setCellphone(String cellphone) {
		Cellphone = cellphone;
	}

	public void setCertificatesUrl(String [] certificatesUrl) {
		CertificatesUrl = certificatesUrl;
	}

	

	public void setIsAuthentication(boolean isAuthentication) {
		IsAuthentication = isAuthentication;
	}

	public void setIsColoryouStar(boolean isColoryouStar) {
		IsColoryouStar = isColoryouStar;
	}

	public void setIsOccupation(boolean isOccupation) {
		IsOccupation = isOccupation;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setServiceYears(int serviceYears) {
		ServiceYears = serviceYears;
	}
}
