/*
 * Delayed second half of a page-1 load from CollectProducCallback. It puts the reply's products on
 * the adapter, reattaches the adapter and stores the page count. It then advances currentPage,
 * hiding the loading footer when no page is left.
 */
package com.alnedor.fragment;

import com.alnedor.response.model.ResponseProducList;

class CollectProducPostRunnable implements Runnable {
    private final ResponseProducList list;
    final CollectProducCallback outer;

    CollectProducPostRunnable(
            CollectProducCallback collectProducCallback,
            ResponseProducList responseProducList) {
        outer = collectProducCallback;
        list = responseProducList;
    }

    @Override
    public void run() {
        outer.fragment.listView.showFootView();
        outer.fragment.adapter.setDataNoNotify(list.getData());
        outer.fragment.listView
                .setAdapter(outer.fragment.adapter);
        outer.fragment.updateEmptyView(1);
        outer.fragment.totalPages = list.getPageCount();
        if (outer.fragment.totalPages <= outer.fragment.currentPage) {
            outer.fragment.listView.hideFootLoading();
        }

        // Goes from 1 to 2 here, so the callback's next reply is appended.
        outer.fragment.currentPage++;
    }
}
