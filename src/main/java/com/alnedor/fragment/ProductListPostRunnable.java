/*
 * Delayed part of a page-1 load from ProductListCallback2. The reply's products replace the
 * adapter's data. If the waterfall list still exists, the adapter is reattached, the empty state
 * updated and the page count stored. pageNo then advances, hiding the loading footer when that was
 * the last page.
 */
package com.alnedor.fragment;

import com.alnedor.response.model.ResponseProducList;

class ProductListPostRunnable implements Runnable {
    private final ResponseProducList list;
    final ProductListCallback2 outer;

    ProductListPostRunnable(
            ProductListCallback2 productListCallback2,
            ResponseProducList responseProducList) {
        outer = productListCallback2;
        list = responseProducList;
    }

    @Override
    public void run() {
        outer.fragment.waterfallList.showFootView();
        outer.fragment.adapter.setDataNoNotify(list
                .getData());

        if (outer.fragment.waterfallList != null) {
            outer.fragment.waterfallList
                    .setAdapter(outer.fragment.adapter);
            outer.fragment.updateEmptyState(1);
            outer.fragment.totalPages = list.getPageCount();
            if (outer.fragment.totalPages <= outer.fragment.pageNo) {
                outer.fragment.waterfallList.hideFootLoading();
            }
            outer.fragment.pageNo++;
        }
    }
}
