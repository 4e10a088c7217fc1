/*
 * Click handler that opens the fragment's popup menu over its banner view, filled with the
 * application's price menus.
 */
package com.alnedor.fragment;

import android.view.View;

class ApFilterClickListener implements View.OnClickListener {
    final ProductListFragment fragment;

    ApFilterClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showPopupMenu(this.fragment.bannerView, 1, this.fragment.app.getPriceMenus(), 3);
    }
}
