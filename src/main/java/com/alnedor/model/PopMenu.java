package com.alnedor.model;

import java.io.Serializable;

/**
 * One entry of a filter or sort menu; lists of them are cached, so it is Serializable.
 */
public class PopMenu implements Serializable {
	private int id;
	private String menu;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
	}
}
