/*
 * Opens or closes the product-type menu for the current category under the banner's order bar,
 * with type 2 for the item listener.
 */
package com.alnedor.fragment;

import android.view.View;

class OrderStyleClickListener implements View.OnClickListener{

    final ProductListFragment fragment;

    OrderStyleClickListener(ProductListFragment fragment) {
	this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
	fragment.showPopupMenu(fragment.bannerView, 1,
		fragment.app.getProTypes(fragment.categoryId), 2);
    }
	
}
