/*
 * Serializable description of an image: a hold time, image and link URLs, an interval and a state
 * code, each with a plain getter and setter.
 */
package com.alnedor.response.model;

import java.io.Serializable;

public class ResponseAppImg implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * HoldTime and Interval are ints with no unit or range enforced here, and both default to 0.
	 */
	private int HoldTime;
	private String ImageUrl;
	private int Interval;
	private String LinkUrl;
	private int State;
	public int getHoldTime() {
		return HoldTime;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public int getInterval() {
		return Interval;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public int getState() {
		return State;
	}
	public void setHoldTime(int holdTime) {
		HoldTime = holdTime;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public void setInterval(int interval) {
		Interval = interval;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public void setState(int state) {
		State = state;
	}
}
