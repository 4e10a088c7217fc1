/*
 * Lists technicians near a chosen address in a pull-to-refresh list, one page at a time.
 * loadPeople builds a request from the selected location, product, category, time, page and sort
 * order, and hands the response to TechListCallback. finishLoading clears the busy flag, stops the
 * refresh controls and shows or hides the empty view. An address is required: without one, refresh
 * is disabled and loading stops with a hint. A new address or category picked in another screen
 * comes back through onActivityResult and reloads the list from page 1.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.PeopleListAdapter;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.PeopleItem;
import com.alnedor.model.SuggestModel;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.neviga.activity.TabRegisterActivity;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TechListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadListener {
	public static String productCategoryIdKey = "ProductCategoryId";
	ReflashLoadListView listView;

	private TextView backButton;
	private TextView titleText;
	private TextView otherText;

	/**
	 * Backing list of peopleAdapter, shared by reference, so notifyDataSetChanged in finishLoading
	 * shows whatever it holds.
	 */
	List<PeopleItem> peopleList = new ArrayList<PeopleItem>();
	RadioGroup orderGroup = null;
	RadioButton ingButton = null;
	RadioButton overButton = null;
	
	/**
	 * Page sent with the next request; it is reset to 1 on refresh and when a new address or
	 * category is chosen.
	 */
	int page = 1;
	
	private PeopleListAdapter peopleAdapter;

	/**
	 * Sort value sent under "Sort" and also given to TechListCallback.
	 */
	int sortType = 1;
	private int productId = 0;

	SuggestModel suggestion = new SuggestModel();

	String title = "更多技师";
	String addressHint = "请先选择预约地址";
	private String time = "";

	// 防止重复提交
	boolean loading = false;
	
	private LinearLayout addressLayout;
	TextView addressText;
	
	private int productCategoryId;

	private void updateRefreshState() {
		// Refresh is allowed only when the address text is non-blank after trimming, so an address
		// made only of spaces counts as empty.
		if(!TextUtils.isEmpty(addressText.getText().toString().trim())) {
			listView.setCanRefresh(true);
		} else {
			listView.setCanRefresh(false);
		}
	}
	
	final void finishLoading() {
		// Also called on the early exits of loadPeople, so a load that never reaches the network
		// still dismisses the dialog and stops the refresh and load indicators; any exception
		// inside is ignored.
		try {
			loading = false;

			// 地址为空的情况需要特别处理一下
			updateRefreshState();
			LoadingDialogUtil.dismissLoading();
			peopleAdapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			listView.onLoadComplete();
			listView.hideFooter();
			
			// The empty view is shown only when peopleList holds no items after the load.
			if(peopleList.size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}
	
	private void resetAndReload() {
		page = 1;
		loadPeople();
	}
	
	private void loadPeople() {
		// The checks run in order: network, then address, then the busy flag. The first two call
		// finishLoading, while a load already in progress just returns and leaves the running
		// request alone.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			finishLoading();
			return;
		}
		
		if(TextUtils.isEmpty(addressText.getText().toString().trim())) {
			ToastUtil.showToast(addressHint);
			finishLoading();
			return;
		}
		
		if(loading) {
			return;
		}
		// Set before the request is queued and cleared only in finishLoading.
		loading = true;
		
		listView.showFooter();
		
		// Load-more is turned off while this request runs.
		listView.setCanLoadMore(false);
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("Lat", suggestion.getLat());
		map.put("Lng", suggestion.getLng());
		map.put("ProductId", productId);
		map.put("Time", time);
		map.put("Page", page);
		map.put("WhereUsed", 2);
		map.put("CId", AppPreferences.getString2(AppPreferences.customerId, ""));
		map.put("FromeType", 1);
		map.put("VersionNumber", DeviceUtils.getAppVersion(getApplication(), 1));
		map.put("ProductCategoryId", productCategoryId);
		map.put("Sort", sortType);
		
		RequestBaseModel requestJsonObj = new RequestBaseModel(1057, map);
		// sortType is passed by value now, so the callback gets the sort that was sent even if the
		// user changes it before the response arrives.
		ActivityHttpTask httpTask = new ActivityHttpTask<ResponsePeopleList>(this, requestJsonObj, "", ResponsePeopleList.class, new TechListCallback(this, sortType));
		TaskExecutor.getInstance().execute(httpTask);
		addTask(httpTask);
	}
	
	@Override
	protected void initData() {
		// Missing extras fall back to 0 for the product and 1 for the category.
		productId = getIntent().getIntExtra("ProductId", 0);
		
		productCategoryId = getIntent().getIntExtra(TechListActivity.productCategoryIdKey, 1);
		
		// The default suggestion is replaced with the one the intent carries, and initView reads
		// the address text from it.
		suggestion = (SuggestModel) getIntent().getSerializableExtra("suggestion");
		
		time = getIntent().getStringExtra("time");
	}

	@Override
	protected void initView() {
		listView = (ReflashLoadListView) findViewById(R.id.xListView);

		backButton = (TextView) findViewById(R.id.tv_back);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_content);
		otherText = (TextView) findViewById(R.id.tv_other);

		titleText.setText(title);
		otherText.setVisibility(View.GONE);

		orderGroup = (RadioGroup) findViewById(R.id.radio_group_order);
		ingButton = (RadioButton) findViewById(R.id.radio_ing);
		overButton = (RadioButton) findViewById(R.id.radio_over);

		addressLayout = (LinearLayout) findViewById(R.id.linear_address);
		addressText = (TextView) findViewById(R.id.tv_address);
		addressText.setText(suggestion.getText2() + "");
	}

	@Override
	protected void initListener() {
		peopleAdapter = new PeopleListAdapter(this, peopleList);
		listView.setAdapter(peopleAdapter);

		// emptyView is looked up here, and finishLoading reads it.
		emptyView = findViewById(R.id.empty);
	}

	@Override
	protected void initTitle() {
		backButton.setOnClickListener(this);

		// 底部刷新控件
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		
		// 地址为空的情况需要特别处理一下
		updateRefreshState();
		
		addressLayout.setOnClickListener(this);

		orderGroup.setOnCheckedChangeListener(new TechSortListener(this));

		listView.setOnItemClickListener(new TechItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		// 刷新时，重置页面
		resetAndReload();
	}

	@Override
	public void onLoadMore() {
		// Loads with the current page value without resetting it, unlike onRefresh.
		loadPeople();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the address picker started in onClick; a new address updates the
		// address text and reloads from page 1.
		if (resultCode == RESULT_OK && requestCode == 0) {
			suggestion = (SuggestModel) data
					.getSerializableExtra("suggestion");

			// 重新选择地址时，重置listview
			updateRefreshState();
			
			LoadingDialogUtil.showLoading(this);

			addressText.setText(suggestion.getText2() + "");

			resetAndReload();
		}
		// This is checked independently of the address branch; the new category id comes from the
		// result extras under TabRegisterActivity.resultTag, and the list reloads from page 1.
		if (resultCode == TabRegisterActivity.resultCode) {
			// 二次选择商品。重新加载列表
			productCategoryId = data.getExtras().getInt(TabRegisterActivity.resultTag);
			
			LoadingDialogUtil.showLoading(this);
			
			resetAndReload();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		case R.id.linear_address:
			// 选择详细地址
			startActivityForResult(new Intent(this, SuggestSearchActivity.class), 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.people_list_layout);

		super.onCreate(savedInstanceState);
		
		super.setPageStat(title, true);
		
		// 进入页面，如果已有地址，自动刷新
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		} else {
			// The first load starts automatically only when an address came in with the intent;
			// otherwise the user must pick one first.
			if(!TextUtils.isEmpty(addressText.getText().toString().trim())) {
				listView.startRefreshing();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Assigned in initListener and shown or hidden by finishLoading.
	 */
	private View emptyView;
}
