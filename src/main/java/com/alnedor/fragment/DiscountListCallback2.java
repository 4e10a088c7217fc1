/*
 * Merges one page of discounts from the server into DiscountFragment2's list, treating the
 * fragment's page counter as the page just requested. It switches load-more on or off and then
 * ends the fragment's request state.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseDiscount;

class DiscountListCallback2 implements RequestCallback {

	final DiscountFragment2 fragment;

	DiscountListCallback2(DiscountFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		ResponseDiscount responseDiscount = (ResponseDiscount) obj;
		// Page 1 is a fresh load, so old entries are dropped before new ones are added.
		if (fragment.page == 1) {
			fragment.discounts.clear();
		}
		if (fragment.page <= responseDiscount.getPageCount()) {
			fragment.discounts.addAll(responseDiscount.getData());
			// With pageCount 3, pages 1 and 2 leave load-more on and page 3 turns it off; page
			// then becomes 4, so a later reply for page 4 adds nothing.
			if (fragment.page == responseDiscount.getPageCount()) {
				fragment.listView.setAutoLoadMore(false);
				fragment.listView.setCanLoadMore(false);
			} else {
				fragment.listView.setAutoLoadMore(true);
				fragment.listView.setCanLoadMore(true);
			}
			fragment.page++;
		} else {
			fragment.listView.setAutoLoadMore(false);
			fragment.listView.setCanLoadMore(false);
		}
		fragment.onRequestFinished();
	}

	@Override
	public void onFail(RequestException e) {
		fragment.onRequestFinished();
	}

	@Override
	public void onCancle() {
	}
}
