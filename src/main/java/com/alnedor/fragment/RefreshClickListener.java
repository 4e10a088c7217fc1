/*
 * Retries the product load for the current tab of the people home page when its view is tapped.
 */
package com.alnedor.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final PeopleHomeFragment fragment;

    RefreshClickListener(PeopleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadProducts();
    }

}
