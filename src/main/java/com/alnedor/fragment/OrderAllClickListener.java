/*
 * Opens or closes the sort menu under the banner's order bar; type 1 tells the menu's item
 * listener which choice it handles.
 */
package com.alnedor.fragment;

import android.view.View;

class OrderAllClickListener implements View.OnClickListener{

    final ProductListFragment fragment;

    OrderAllClickListener(ProductListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

	fragment.showPopupMenu(fragment.bannerView, 1, fragment.app.getSortMenus(), 1);

    }
	
}
