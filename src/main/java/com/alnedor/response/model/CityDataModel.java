package com.alnedor.response.model;

/**
 * One province, city or district of the region lists of CityList.
 */
public class CityDataModel {
	private int Id;
	private String Name;
	public int getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
}
