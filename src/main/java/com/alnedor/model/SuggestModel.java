package com.alnedor.model;

import java.io.Serializable;

/**
 * An address suggestion: a name (text1), an address (text2) and its position, which may be unknown.
 */
public class SuggestModel implements Serializable {
	private String text1;
	private String text2;
	private Double lat;
	private Double lng;
	public String getText1() {
		return text1;
	}
	public void setText1(String text1) {
		this.text1 = text1;
	}
	public String getText2() {
		return text2;
	}
	public void setText2(String text2) {
		this.text2 = text2;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public Double getLng() {
		return lng;
	}
	public void setLng(Double lng) {
		this.lng = lng;
	}
}
