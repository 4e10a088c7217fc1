/*
 * Switches the ProductAndPersonActivity tab host when its radio buttons change. rdo_person shows
 * tab 1, sets the application index to 2 and hides the search view; rdo_product shows tab 0 and
 * shows the search view again.
 */
package com.alnedor.neviga.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;

class ProductPersonTabListener implements RadioGroup.OnCheckedChangeListener {
    final ProductAndPersonActivity activity;

    ProductPersonTabListener(final ProductAndPersonActivity activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (checkedId == R.id.rdo_person) {
            AlnedorApplication.getInstance().setIndex(2);
            this.activity.tabHost.setCurrentTab(1);
            this.activity.searchView.setVisibility(View.GONE);
        } else if (checkedId == R.id.rdo_product) {
            // Choosing the product tab leaves the application index as it was; only the person tab
            // sets it.
            this.activity.tabHost.setCurrentTab(0);
            this.activity.searchView.setVisibility(View.VISIBLE);
        }
    }
}
