/*
 * Closes the product list's popup menu when the back key reaches the view this listener is
 * attached to.
 */
package com.alnedor.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final ProductListFragment fragment;

	BackKeyListener(ProductListFragment productListFragment) {
		fragment = productListFragment;
	}

	@Override
	public boolean onKey(View view, int id, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK; returning false afterwards still lets the press reach other
		// handlers.
		if (id == 4) {
			this.fragment.popupMenu.setFocusable(false);
			this.fragment.dismissPopupMenu();
		}

		return false;
	}
}
