/*
 * Merges one page of orders into OrderListFragment2's list, using the fragment's page counter as
 * the page just requested. It then stops the refresh and redraws the adapter.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseOrderItem;
import com.alnedor.util.LogUtils;

class OrderList2Callback implements RequestCallback {

	final OrderListFragment2 fragment;

	OrderList2Callback(OrderListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		ResponseOrderItem responseOrderItem = (ResponseOrderItem) obj;
		// A request for page 1 replaces the list, so stale orders are dropped before the first
		// page is added.
		if (fragment.page == 1) {
			fragment.orders.clear();
		}
		if (fragment.page <= responseOrderItem.getPageCount()) {
			fragment.orders.addAll(responseOrderItem.getData());
			// With pageCount 2, page 1 leaves load-more on and page 2 turns it off; any reply for
			// a page past the count only turns load-more off.
			if (fragment.page == responseOrderItem.getPageCount()) {
				fragment.listView.setAutoLoadMore(false);
				fragment.listView.setCanLoadMore(false);
			} else {
				fragment.listView.setAutoLoadMore(true);
				fragment.listView.setCanLoadMore(true);
			}
			// The counter moves forward only after data was accepted.
			fragment.page++;
		} else {
			fragment.listView.setAutoLoadMore(false);
			fragment.listView.setCanLoadMore(false);
		}
		fragment.refreshFinished();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFail(RequestException e) {
		LogUtils.logMessage("AsyncHttp  request Error :" + e.getMessage());
		// A failed request leaves orders and page as they were.
		fragment.adapter.notifyDataSetChanged();
		fragment.refreshFinished();
	}

	@Override
	public void onCancle() {
	}
}
