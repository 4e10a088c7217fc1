/*
 * Lets a tap on the empty view start a fresh load by putting the list back into its refreshing
 * state.
 */
package com.alnedor.fragment;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {

    final ProductListFragment fragment;

    EmptyRetryListener(ProductListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	fragment.refreshList();
    }

}
