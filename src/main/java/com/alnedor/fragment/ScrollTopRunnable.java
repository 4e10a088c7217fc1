/*
 * Smoothly scrolls the product list back to the top; ProductListFragment posts it 300 ms after the
 * button tap.
 */
package com.alnedor.fragment;

class ScrollTopRunnable implements Runnable {

    final ProductListFragment fragment;

    ScrollTopRunnable(ProductListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void run() {
	fragment.waterfallList.smoothScrollTo(0, 0);
    }

}
