/*
 * Shows a grid of hour slots for an order, taken from a PeopleTime in the arguments, and sends
 * order-time requests. onCreateView reads the arguments before building the grid, because the
 * adapter wraps hours. reRegister sends service 1027 and editOrderTime sends service 1038; both
 * show the loading dialog and register their task for cancellation. loadCoupons sends 1059 with a
 * parameter map and is not registered, so it is not aborted on pause.
 */
package com.alnedor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.R;
import com.alnedor.adapter.TimeGridAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.NoScrollGridView;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.model.PeopleHour;
import com.alnedor.model.PeopleTime;
import com.alnedor.request.model.RequesEditOrderTime;
import com.alnedor.request.model.RequesReRegister;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.ResponseCommonNew;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.response.model.ResponseReRegister;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.HashMap;
import java.util.List;

public class TimeFragment extends BaseFragment {
	private View rootView;

	private NoScrollGridView gridView;

	private PeopleTime timeData;
	/**
	 * Shared with the grid adapter. Filled from timeData in getDataFromParams.
	 */
	List<PeopleHour> hours;
	String appointmentTime;
	private String orderId;
	/**
	 * Read from "OrderfromTag". It is 0 when the key is absent.
	 */
	int fromTag;

	/*******************************************************************************
	 * MODIFY TIME
	 ******************************************************************************/

	void reRegister(String time) {

		// Sends only the customer id and order id. The chosen time goes to ReRegisterCallback
		// instead of the request.
		LoadingDialogUtil.showLoading(getActivity());
		RequestBaseModel requestBase = new RequestBaseModel();

		RequesReRegister req = new RequesReRegister();
		req.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		req.setOrderId(orderId);
		requestBase.setD(req);
		requestBase.setS(1027);
		requestBase.setI(AppPreferences.getString2("I", ""));
		requestBase.setM();

		ActivityHttpTask<ResponseReRegister> task = new ActivityHttpTask<ResponseReRegister>(
				getActivity(), requestBase, "", ResponseReRegister.class,
				new ReRegisterCallback(this, time));

		TaskExecutor.getInstance().execute(task);
		addRequest(task);

	}

	final void editOrderTime(final String time) {
		// Sends the new time and the order id with no customer id. ModifyTimeCallback also
		// receives the time.
		LoadingDialogUtil.showLoading(getActivity());
		RequestBaseModel requestBase = new RequestBaseModel();

		RequesEditOrderTime req = new RequesEditOrderTime();
		req.setAppointmentTime(time); // 日期/时间
		req.setOrderId(orderId);
		requestBase.setD(req);
		requestBase.setS(1038);
		requestBase.setI(AppPreferences.getString2("I", ""));
		requestBase.setM();

		ActivityHttpTask<ResponseCommonNew> task = new ActivityHttpTask<ResponseCommonNew>(
				getActivity(), requestBase, "", ResponseCommonNew.class,
				new ModifyTimeCallback(this, time));

		TaskExecutor.getInstance().execute(task);
		addRequest(task);
	}

	final void loadCoupons() {
		// Built as a map for the RequestBaseModel constructor that takes the service code and
		// parameters. CouponCategory comes from the application's current order, which must be
		// set.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("CId", AppPreferences.getString2(
				AppPreferences.customerId, ""));
		params.put("CouponCategory",
				AlnedorApplication.getInstance().getOrder()
						.getProductCategoryId());
		RequestBaseModel requestBase = new RequestBaseModel(1059, params);

		ActivityHttpTask<ResponseCusAccountInfo> task = new ActivityHttpTask<ResponseCusAccountInfo>(
				getActivity(), requestBase, ResponseCusAccountInfo.class,
				new AccountInfoCallback(this));

		// Not passed to addRequest, so BaseFragment never aborts this task.
		TaskExecutor.getInstance().execute(task);
	}

	protected void getDataFromParams() {
		Bundle bundle = getArguments();
		// "arg" must hold a PeopleTime.
		timeData = (PeopleTime) bundle.getSerializable("arg");
		hours = timeData.getHours();
		// Null when the "orderId" argument is missing.
		orderId = bundle.getString("orderId");
		fromTag = bundle.getInt("OrderfromTag");
	}

	protected void initNothing() {
	}

	protected void initViews() {
		gridView = (NoScrollGridView) rootView.findViewById(R.id.main_GridView);
		gridView.setAdapter(new TimeGridAdapter(getActivity(), hours));
		gridView.setOnItemClickListener(new TimeSlotClickListener(this));
	}

	protected void initListenersNothing() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_time, container, false);

		// Must come before initViews, which builds the adapter from hours.
		getDataFromParams();
		initViews();
		initNothing();
		initListenersNothing();
		return rootView;
	}

}
