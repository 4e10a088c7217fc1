/*
 * Lists a customer's orders for one order state, taken from the arguments, in a pull-to-refresh
 * list. onCreateView builds the list, adapter and listeners in a fixed order and registers a
 * receiver for push messages; onDestroyView unregisters it. Each resume starts a refresh.
 * resetAndLoad sets page to 1 and sends request 1013 with an OrderList1Callback that holds this
 * fragment. refreshFinished stops the list indicators and shows or hides the empty view.
 */
package com.alnedor.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.R;
import com.alnedor.adapter.OrderListAdapter1;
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

public class OrderListFragment1 extends BaseFragment implements OnRefreshListener,
		OnLoadListener {
	ReflashLoadListView listView;
	/**
	 * Created by getDataFromParams and wrapped by the adapter. refreshFinished reads its size to
	 * decide whether the empty view shows.
	 */
	List<OrderItem> orders;
	OrderListAdapter1 adapter;
	private View rootView;
	/**
	 * Sent with every request. This class only ever sets it back to 1, in resetAndLoad.
	 */
	int page = 1;
	private View emptyView;
	private int orderState;
	private OrderPushReceiver pushReceiver;

	/**
	 * The receiver is registered on the hosting activity, so it must be unregistered there too.
	 * onDestroyView, the pair of onCreateView that registers it, does this and nulls the field.
	 */
	private void registerPushReceiver() {
		pushReceiver = new OrderPushReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.alnedor.push.receive.message.action");
		getActivity().registerReceiver(pushReceiver, filter);
	}

	/**
	 * Both the refresh and the load-more indicators are stopped, since either could have started
	 * the load. The empty view is visible only while orders is empty.
	 */
	final void refreshFinished() {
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
				new OrderList1Callback(this));

		TaskExecutor.getInstance().execute(task);
	}

	/*
	 * END LOAD ---------------------------------------------------------------
	 * ---------------------
	 */
	protected void getDataFromParams() {
		// Reads the arguments and creates the list. It must run before initAdapter, which wraps
		// this list.
		orderState = getArguments().getInt("arg");
		orders = new ArrayList<OrderItem>();
	}

	protected void initViews() {
		listView = (ReflashLoadListView) rootView.findViewById(R.id.xListView);
	}

	protected void initAdapter() {
		emptyView = rootView.findViewById(R.id.empty);
		adapter = new OrderListAdapter1(getActivity(), orders);
		listView.setAdapter(adapter);
	}

	protected void initListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Auto and manual load-more are both switched off; only pull-to-refresh is enabled.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setOnItemClickListener(new OrderList1ItemClickListener(this));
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

		// Order matters: orders must exist before initAdapter wraps it, and listView must be found
		// before initAdapter and initListeners use it.
		getDataFromParams();
		initViews();
		initAdapter();
		initListeners();

		// Registered once per view creation and paired with the unregister in onDestroyView.
		registerPushReceiver();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check and reset make each registration unregistered exactly once, even if
		// onDestroyView runs again.
		if (pushReceiver != null) {
			getActivity().unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the list re-enters its refreshing state each time the fragment
		// comes back.
		listView.startRefreshing();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
