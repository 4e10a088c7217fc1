package com.solraria;

/**
 * Told the wall's scroll offset while a finger drags it.
 */
public interface TouchDownListener {
	void onScrollChanged(int scrollY);
}
