/*
 * Holds one bookable time slot: a state code, its text, the time and the time's label, each set
 * independently.
 */
package com.alnedor.model;

import java.io.Serializable;

public class PeopleHour implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * State starts at 0, so a slot built without setState reads as not bookable under these codes.
	 */
	private int State; // 时间状态：1：可预约，0：不可约
	private String StateText; // 状态描述
	private String Time; // 时间
	private String TimeText; // 时间描述

	public int getState() {
		return State;
	}

	public String getStateText() {
		return StateText;
	}

	public String getTime() {
		return Time;
	}

	public String getTimeText() {
		return TimeText;
	}

	public void setState(int state) {
		State = state;
	}

	public void setStateText(String stateText) {
		StateText = stateText;
	}

	public void setTime(String time) {
		Time = time;
	}

	public void setTimeText(String timeText) {
		TimeText = timeText;
	}
}
