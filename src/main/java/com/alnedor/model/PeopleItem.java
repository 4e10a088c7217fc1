/*
 * Holds one person's listing data as a flat, serializable set of ints, strings and booleans. Every
 * field is private, and its getter and setter pass the value straight through with no checks, so
 * nulls, negatives and zeros are stored as given. Nothing in the class derives one field from
 * another; ServiceCount and VirtualServiceCount, for example, are kept apart and never combined
 * here.
 */
package com.alnedor.model;

import java.io.Serializable;

public class PeopleItem implements Serializable{

	/**
	 * Java serialization checks this value when reading; a mismatch makes deserialization fail
	 * with InvalidClassException, so change it only when old serialized data should be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private int AveragePrice;
	private int BusinessType;
	private int Distance;
	private String ImpressGrade;
	private boolean IsAuthentication;
	private boolean IsColoryouStar;
	private boolean IsOccupation;
	private String Photo;
	private String RealName;
	private int ServiceCount;
	private int Sex;
	private String SpecialtyGrade;
	private int StarNum;
	private int StarType;
	private String Technicianlevel;
	private int TechnicianlevelLogo;
	private String TechnologyGrade;
	private String Ucode;
	private int VirtualServiceCount;
	private boolean WeiLaiShiTianIsFree;
	/**
	 * Nothing initializes the fields, so unset int fields read as 0, String fields as null and
	 * boolean fields as false.
	 */
	public int getAveragePrice() {
		return AveragePrice;
	}
	public int getBusinessType() {
		return BusinessType;
	}
	public int getDistance() {
		return Distance;
	}
	public String getImpressGrade() {
		return ImpressGrade;
	}
	public String getPhoto() {
		return Photo;
	}
	public String getRealName() {
		return RealName;
	}
	public int getServiceCount() {
		return ServiceCount;
	}
	public int getSex() {
		return Sex;
	}
	public String getSpecialtyGrade() {
		return SpecialtyGrade;
	}
	public int getStarNum() {
		return StarNum;
	}
	public int getStarType() {
		return StarType;
	}
	public String getTechnicianlevel() {
		return Technicianlevel;
	}
	public int getTechnicianlevelLogo() {
		return TechnicianlevelLogo;
	}
	public String getTechnologyGrade() {
		return TechnologyGrade;
	}
	public String getUcode() {
		return Ucode;
	}
	public int getVirtualServiceCount() {
		return VirtualServiceCount;
	}
	/**
	 * Boolean getters put "is" in front of a field name that already starts with Is, so bean-style
	 * introspection sees the property as isAuthentication rather than authentication; renaming
	 * either side changes that property name.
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
	public boolean isWeiLaiShiTianIsFree() {
		return WeiLaiShiTianIsFree;
	}
	/**
	 * Setters do no validation; any int, negative ones included, is stored unchanged.
	 */
	public void setAveragePrice(int averagePrice) {
		AveragePrice = averagePrice;
	}
	public void setBusinessType(int businessType) {
		BusinessType = businessType;
	}
	public void setDistance(int distance) {
		Distance = distance;
	}
	public void setImpressGrade(String impressGrade) {
		ImpressGrade = impressGrade;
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
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public void setServiceCount(int serviceCount) {
		ServiceCount = serviceCount;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public void setSpecialtyGrade(String specialtyGrade) {
		SpecialtyGrade = specialtyGrade;
	}
	public void setStarNum(int starNum) {
		StarNum = starNum;
	}
	public void setStarType(int starType) {
		StarType = starType;
	}
	public void setTechnicianlevel(String technicianlevel) {
		Technicianlevel = technicianlevel;
	}
	public void setTechnicianlevelLogo(int technicianlevelLogo) {
		TechnicianlevelLogo = technicianlevelLogo;
	}
	public void setTechnologyGrade(String technologyGrade) {
		TechnologyGrade = technologyGrade;
	}
	public void setUcode(String ucode) {
		Ucode = ucode;
	}
	public void setVirtualServiceCount(int virtualServiceCount) {
		VirtualServiceCount = virtualServiceCount;
	}
	public void setWeiLaiShiTianIsFree(boolean weiLaiShiTianIsFree) {
		WeiLaiShiTianIsFree = weiLaiShiTianIsFree;
	}

	
}
