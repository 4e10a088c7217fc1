/*
 * Pairs a date string with its PeopleHour list.
 */
package com.alnedor.model;

import java.io.Serializable;
import java.util.List;

public class PeopleTime implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Date;
	private List<PeopleHour> Hours;
	public String getDate() {
		return Date;
	}

	/**
	 * Returns the stored list itself, so a caller's edits show up here; it is null until setHours
	 * runs.
	 */
	public List<PeopleHour> getHours() {
		return Hours;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setHours(List<PeopleHour> hours) {
		Hours = hours;
	}

}
