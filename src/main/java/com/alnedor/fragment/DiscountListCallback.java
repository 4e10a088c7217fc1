/*
 * Handles one page of discounts for DiscountFragment1, whose page field is the next page to load.
 * A success appends the page and sets load-more. A failure only ends the request, and a cancel
 * does nothing.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseDiscount;

class DiscountListCallback implements RequestCallback {
    final DiscountFragment1 fragment;

    DiscountListCallback(DiscountFragment1 discountFragment) {
        this.fragment = discountFragment;
    }

    @Override
    public void onCancle() {
    }

    @Override
    public void onFail(RequestException re) {
        this.fragment.onRequestFinished();
    }

    @Override
    public void onSuccess(Object responseObject) {
        ResponseDiscount rd = (ResponseDiscount) responseObject;
        // Page 1 is a fresh load, so earlier discounts are dropped first.
        if (this.fragment.page == 1) {
            this.fragment.discounts.clear();
        }

        // A page past the count adds nothing and stops loading more, e.g. page 3 when pageCount is
        // 2.
        if (this.fragment.page <= rd.getPageCount()) {
            this.fragment.discounts.addAll(rd.getData());
            // The last page turns load-more off, e.g. page 2 of 2; earlier pages keep it on.
            if (this.fragment.page == rd.getPageCount()) {
                this.fragment.listView.setAutoLoadMore(false);
                this.fragment.listView.setCanLoadMore(false);
            } else {
                this.fragment.listView.setAutoLoadMore(true);
                this.fragment.listView.setCanLoadMore(true);
            }
            this.fragment.page++;
        } else {
            this.fragment.listView.setAutoLoadMore(false);
            this.fragment.listView.setCanLoadMore(false);
        }

        this.fragment.onRequestFinished();
    }
}
