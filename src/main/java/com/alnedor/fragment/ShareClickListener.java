/*
 * Starts sharing with the person's ucode, the fragment's product category id and the person's
 * photo, all taken from the loaded details.
 */
package com.alnedor.fragment;

import android.view.View;

// 分享
class ShareClickListener implements View.OnClickListener {

    final PeopleHomeFragment fragment;

    ShareClickListener(PeopleHomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

	fragment.share(fragment.details.getUcode(), fragment.productCategoryId, fragment.details.getPhoto());

    }

}
