package com.alnedor.model;

import java.io.Serializable;

/**
 * One search keyword of the cached search history.
 */
public class HistoryItem implements Serializable {
	private String item;
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
}
