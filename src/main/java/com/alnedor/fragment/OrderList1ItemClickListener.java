/*
 * Opens OrderDetailActivity for a tapped row of OrderListFragment1, passing that order's id under
 * the "OrderId" extra.
 */
package com.alnedor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.activity.OrderDetailActivity;

class OrderList1ItemClickListener implements AdapterView.OnItemClickListener {

	final OrderListFragment1 fragment;

	OrderList1ItemClickListener(OrderListFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is one higher than its index in orders, so position 1 opens orders
		// index 0.
		String orderId = fragment.orders.get(position - 1).getOrderId();
		Intent intent = new Intent(fragment.getActivity(),
				OrderDetailActivity.class);
		intent.putExtra("OrderId", orderId);
		fragment.startActivity(intent);
	}

}
