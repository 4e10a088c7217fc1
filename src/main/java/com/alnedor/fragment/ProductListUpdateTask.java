/*
 * Fills the people home page's list with a first-page reply; ProductListCallback posts it after a
 * delay.
 */
package com.alnedor.fragment;

import com.alnedor.response.model.ResponseProducList;

class ProductListUpdateTask implements Runnable {

    final ProductListCallback parent;

    ProductListUpdateTask(ProductListCallback callback, ResponseProducList response) {
	parent = callback;
	result = response;
    }

    private final ResponseProducList result;

    @Override
    public void run() {
	parent.fragment.waterfallFlow.showFootView();
	// The data is set without notifying, then setAdapter rebuilds the list once. When pageCount is
	// not above page, the footer's loading is hidden before page moves on.
	parent.fragment.waterfallAdapter.setDataNoNotify(result.getData());
	parent.fragment.waterfallFlow.setAdapter(parent.fragment.waterfallAdapter);
	parent.fragment.showEmpty(1);
	parent.fragment.maxPage = result.getPageCount();
	if (parent.fragment.maxPage <= parent.fragment.page) {
	    parent.fragment.waterfallFlow.hideFootLoading();
	}
	parent.fragment.page++;
    }

}
