/*
 * Holds one chat message's content, time, sender name and an int sender type through plain getters
 * and setters, with no checks and with Java's null and zero defaults.
 */
package com.alnedor.adapter;

public class ChatContentModel {

	private String Content;

	private String Time;

	private int FromType;

	private String Name;

	public String getContent() {
		return Content;
	}

	public int getFromType() {
		return FromType;
	}

	public String getName() {
		return Name;
	}

	public String getTime() {
		return Time;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setFromType(int fromType) {
		FromType = fromType;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setTime(String time) {
		Time = time;
	}

}
