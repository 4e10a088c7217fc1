/*
 * Wraps a list of PeopleTime entries as a Serializable response. Serializing it only succeeds if
 * the list and every element are themselves serializable at runtime.
 */
package com.alnedor.response.model;

import com.alnedor.model.PeopleTime;

import java.io.Serializable;
import java.util.List;

public class ResponsePeopleCanOrderTime implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private List<PeopleTime> CanOrderTime;

	public List<PeopleTime> getCanOrderTime() {
		return CanOrderTime;
	}

	public void setCanOrderTime(List<PeopleTime> canOrderTime) {
		CanOrderTime = canOrderTime;
	}

}
