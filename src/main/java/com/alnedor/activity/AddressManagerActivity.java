/*
 * Shows the user's saved addresses in a pull-to-refresh list and sends add, delete, set-default
 * and list requests to the server. Every request is built the same way. A typed request body goes
 * into a RequestBaseModel with a service code (1020 add, 1021 delete, 1015 default, 1022 list) and
 * the stored "I" value, and setM() is called last. An ActivityHttpTask carrying a callback that
 * holds this activity then runs on the shared TaskExecutor. The addresses list is handed to the
 * adapter by reference, and refreshList redraws it and closes the loading and refresh indicators.
 */
package com.alnedor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.AddressListAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.model.AddressItem;
import com.alnedor.request.model.RequestAddAddress;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestChangeAddress;
import com.alnedor.request.model.RequestDeleteAddress;
import com.alnedor.request.model.RequestWallet;
import com.alnedor.response.model.ResponseAddressList;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址管理
 */
public class AddressManagerActivity extends BaseActivity
		implements View.OnClickListener,
		com.alnedor.custom.view.OnRefreshListener,
		com.alnedor.custom.view.OnLoadListener {
	@SuppressWarnings("rawtypes")
	private AddressListAdapter adapter;
	/** Intent来源标识 **/
	int sourceTag;
	ReflashLoadListView listView;
	private TextView backButton, titleView, addButton;
	/**
	 * Shared by reference with AddressListAdapter in initListener, so changes to this list appear
	 * after notifyDataSetChanged; its size alone decides whether the empty view is shown.
	 */
	List<AddressItem> addresses = new ArrayList<AddressItem>();
	/** 页数 **/
	int pageNumber = 1;
	/**
	 * Used as the title text, the page-statistics name and the second entry of the operation
	 * record written when 添加 is tapped.
	 */
	String pageTitle = "常用地址管理";
	private View emptyView;

	/**
	 * 删除常用地址
	 **/
	void deleteAddress(int addressId) {
		// The loading dialog opened here is dismissed in refreshList, the only place in this class
		// that closes it.
		LoadingDialogUtil.showLoading(AddressManagerActivity.this);
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestDeleteAddress request = new RequestDeleteAddress();
		request.setData(addressId);
		baseModel.setD(request);
		baseModel.setS(1021);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponseCommon>(
				AddressManagerActivity.this, baseModel,
				"", ResponseCommon.class,
				new AddressDeleteCallback(this));
		TaskExecutor.getInstance().execute(task);
		this.addTask(task);
	}

	/**
	 * 设置默认地址
	 **/
	void changeAddress(int addressId) {
		LoadingDialogUtil.showLoading(AddressManagerActivity.this);
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestChangeAddress request = new RequestChangeAddress();
		request.setAddressId(addressId);
		// The default-address request carries both the address id and the customer id, read from
		// AppPreferences with "" when absent.
		request.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		baseModel.setD(request);
		baseModel.setS(1015);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask<ResponseCommon> task = new ActivityHttpTask<ResponseCommon>(
				AddressManagerActivity.this, baseModel,
				"", ResponseCommon.class,
				new AddressDefaultCallback(this));
		TaskExecutor.getInstance().execute(task);
	}

	/**
	 * 添加常用地址
	 * */
	@SuppressWarnings("unchecked")
	void addAddress(String address) {
		LoadingDialogUtil.showLoading(AddressManagerActivity.this);
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestAddAddress request = new RequestAddAddress();
		request.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		request.setAddress(address);
		// Marks the new entry as a common address; the text is whatever the dialog's edit field
		// held when AddressSaveClickListener ran.
		request.setIsCommon(true);
		baseModel.setD(request);
		baseModel.setS(1020);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponseCommon>(
				AddressManagerActivity.this, baseModel,
				"", ResponseCommon.class,
				new AddressAddCallback(this));
		TaskExecutor.getInstance().execute(task);
		this.addTask(task);
	}

	@SuppressWarnings("unchecked")
	final void refreshList() {
		// Closes the loading dialog and both list indicators together, so one method ends either a
		// refresh or a load-more.
		LoadingDialogUtil.dismissLoading();
		adapter.notifyDataSetChanged();
		// 刷新完成
		listView.onRefreshComplete();
		listView.onLoadComplete();
		// An empty result shows the R.id.empty view instead of a blank list.
		if (addresses.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示添加地址窗口
	 */
	private void showAddDialog() {
		// show() comes before setContentView because an AlertDialog installs its own layout when
		// first shown, which would replace content set earlier.
		Dialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		alertDialog.setContentView(R.layout.dialog_add_address);
		EditText editText = (EditText) alertDialog
				.findViewById(R.id.timePickerlayout).findViewById(
						R.id.edit_address);
		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own layout has no text field, which
		// keeps the soft keyboard from the custom EditText; clearing it and forcing
		// SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard with the dialog.
		alertDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		alertDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		Button posButton = (Button) alertDialog
				.findViewById(R.id.dialog_PositiveButton);
		Button negButton = (Button) alertDialog
				.findViewById(R.id.dialog_NegativeButton);

		// Both listeners receive this activity and the dialog; only the save listener also gets
		// the edit field.
		posButton.setOnClickListener(new AddressSaveClickListener(this, editText, alertDialog));
		negButton.setOnClickListener(new DismissDialogClickListener(this, alertDialog));
	}

	/**
	 * 访问后台
	 **/
	@SuppressWarnings("unchecked")
	private void loadAddressList() {
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestWallet request = new RequestWallet();
		request.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		// Sends the current pageNumber: onRefresh resets it to 1 first, while onLoadMore sends it
		// unchanged.
		request.setPage(pageNumber);
		baseModel.setD(request);
		baseModel.setS(1022);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponseAddressList>(
				AddressManagerActivity.this, baseModel,
				"", ResponseAddressList.class,
				new AddressListCallback(this));
		TaskExecutor.getInstance().execute(task);
		this.addTask(task);
	}

	@Override
	protected void initData() {
		sourceTag = getIntent().getIntExtra("fromTag", 0);
	}

	@Override
	protected void initView() {
		listView = (ReflashLoadListView) findViewById(R.id.xListView);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Load-more is switched off, so in practice only pull-to-refresh reaches loadAddressList,
		// through onRefresh.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		// 导航条
		backButton = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		addButton = (TextView) findViewById(R.id.tv_other);
		titleView.setText(pageTitle);

		addButton.setText("添加");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initListener() {
		adapter = new AddressListAdapter(this, addresses);
		listView.setAdapter(adapter);
		emptyView = findViewById(R.id.empty);
		listView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
		listView.setOnItemClickListener(new AddressItemClickListener(this));
	}

	@Override
	protected void initTitle() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// 刷新
		pageNumber = 1;
		loadAddressList();
	}

	@Override
	public void onLoadMore() {
		// 读取下一页
		loadAddressList();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				interceptBack();
				break;
			// Opens the add dialog, then queues "2", the page title and the button text as pending
			// entries and saves them as one operation record via takePendingUrls.
			case R.id.tv_other:
				showAddDialog();
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(pageTitle);
				AlnedorApplication.getInstance().addPendingUrl("添加");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.address_manager_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(pageTitle, true);
		// listView is assigned only in initView, so this call relies on super.onCreate having run
		// it; the content view is set before super.onCreate so that findViewById can find the
		// list.
		listView.startRefreshing();
	}

}
