/*
 * Lists a customer's orders for one order state, taken from the arguments, in a pull-to-refresh
 * list. It uses OrderListAdapter2 and OrderList2Callback and registers no push receiver.
 * onCreateView builds views, adapter and listeners in a fixed order. Each resume starts a refresh,
 * and resetAndLoad sends request 1013 for page 1. refreshFinished stops the list indicators and
 * shows the empty view when no orders remain.
 */
package com.alnedor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.R;
import com.alnedor.adapter.OrderListAdapter2;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.model.OrderItem;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestOrder;
import com.alnedor.response.model.ResponseOrderItem;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment2 extends BaseFragment implements OnRefreshListener,
		OnLoadListener {
	ReflashLoadListView listView;
	OrderListAdapter2 adapter;
	/**
	 * Backing list shared with the adapter. refreshFinished checks its size.
	 */
	List<OrderItem> orders;
	private View rootView;
	int page = 1;
	private View emptyView;
	private int orderState;

	/*******************************************************************************
	 * LOAD
	 ******************************************************************************/
	final void refreshFinished() {
		// The loading dialog and both list indicators are cleared, whichever kind of load
		// finished.
		LoadingDialogUtil.dismissLoading();
		listView.onRefreshComplete();
		listView.onLoadComplete();

		if (orders.size() > 0)
			emptyView.setVisibility(View.GONE);
		else
			emptyView.setVisibility(View.VISIBLE);
	}

	private void resetAndLoad() {
		page = 1;
		loadOrders();
	}

	/**
	 * Sends service 1013 with page, stored customer id (or ""), and order state. The "I" value
	 * comes from the "alnedor" preferences, and setM is called after the other fields are set.
	 */
	private void loadOrders() {
		RequestBaseModel requestBase = new RequestBaseModel();

		RequestOrder req = new RequestOrder();
		req.setPage(page);
		req.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		req.setOrderState(orderState);
		requestBase.setD(req);
		requestBase.setS(1013);
		requestBase.setI(getActivity()
				.getSharedPreferences("alnedor", Context.MODE_PRIVATE)
				.getString("I", ""));
		requestBase.setM();

		ActivityHttpTask<ResponseOrderItem> task = new ActivityHttpTask<ResponseOrderItem>(
				getActivity(), requestBase, "", ResponseOrderItem.class,
				new OrderList2Callback(this));

		TaskExecutor.getInstance().execute(task);
	}

	/*
	 * END LOAD ---------------------------------------------------------------
	 * ---------------------
	 */
	protected void getDataFromParams() {
		// Reads the order state and creates the backing list. It must run before initAdapter.
		orderState = getArguments().getInt("arg");
		orders = new ArrayList<OrderItem>();

	}

	protected void initViews() {
		listView = (ReflashLoadListView) rootView.findViewById(R.id.xListView);

	}

	protected void initAdapter() {
		emptyView = rootView.findViewById(R.id.empty);
		adapter = new OrderListAdapter2(getActivity(), orders);
		listView.setAdapter(adapter);

	}

	protected void initListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Load-more is disabled, so only pull-to-refresh is offered to the user.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setOnItemClickListener(new OrderList2ItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		resetAndLoad();
	}

	@Override
	public void onLoadMore() {
		loadOrders();
	}

	/*******************************************************************************
	 * FRAGMENT LIFE
	 ******************************************************************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_list, container,
				false);

		// getDataFromParams creates orders and initViews finds listView; both must happen before
		// the adapter and listeners are attached.
		getDataFromParams();
		initViews();
		initAdapter();
		initListeners();
		return rootView;
	}

	@Override
	public void onResume() {
		// Here the refresh starts before super.onResume, unlike OrderListFragment1, which calls
		// super first.
		listView.startRefreshing();
		super.onResume();
	}
}
