/*
 * Shows a list of people for one product category near a chosen address, loading it from the
 * server page by page. The address comes from saved preferences when the screen opens, or from
 * SuggestSearchActivity, and is kept in suggestModel. Its latitude, longitude and display text
 * feed both the list request and the address label. Pull-to-refresh is allowed only while that
 * label holds non-blank text. A refresh or a new address or category sets page back to 1 and sends
 * a list request whose response goes to PeopleListCallback. requestCanOrderTime sends a separate
 * request for one person and hands its response to RegisterTimeCallback.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alnedor.R;
import com.alnedor.activity.BaseActivity;
import com.alnedor.activity.SuggestSearchActivity;
import com.alnedor.adapter.PeopleListAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.PeopleItem;
import com.alnedor.model.SuggestModel;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestPeopleList;
import com.alnedor.request.model.RequestPeopleTime;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Hregister extends BaseActivity implements View.OnClickListener,
		OnRefreshListener,OnLoadListener{

	/**
	 * Intent extra key for the category id, also used by ProductAndPersonActivity when it builds
	 * this screen's tab; initData falls back to 1 when the extra is absent.
	 */
	public static String PRODUCT_CATEGORY_ID="ProductCategoryId";
	private TextView contentTextView;
	private TextView otherTextView;
	private PeopleListAdapter adapter;
	ReflashLoadListView listView;
	private View emptyView;
	List<PeopleItem> peopleList=new ArrayList<PeopleItem>();
	RadioGroup orderRadioGroup=null;
	RadioButton ingRadioButton=null;
	RadioButton overRadioButton=null;
	/**
	 * Page number sent with each list request; resetAndLoad puts it back to 1, while onLoadMore
	 * sends whatever value it currently holds.
	 */
	int page=1;
	int sort=1;
	int productCategoryId;
	private int productId=0;
	private LinearLayout addressLayout;
	TextView addressTextView;
	LocationClient locationClient;
	/**
	 * Source of the coordinates and address text for every list request; it is replaced by
	 * createDefaultSuggest or by the suggestion returned from the address picker.
	 */
	SuggestModel suggestModel=new SuggestModel();
	String orderButtonText="我要预约";
	String addressHint="请先选择预约地址";
	/**
	 * Set to true once an address comes back from the picker; autoLoad is set when onCreate starts
	 * a refresh by itself.
	 */
	boolean addressChosen=false;
	boolean autoLoad=false;
	private LocationListener locationListener=new LocationListener(this);
	@Override
	protected void initData() {
		AlnedorApplication application=(AlnedorApplication) this.getApplication();
		application.getOrder();
		// A missing ProductId extra gives 0, which is sent as is in the list request.
		productId=this.getIntent().getIntExtra("ProductId", 0);
		productCategoryId=this.getIntent().getIntExtra(PRODUCT_CATEGORY_ID, 1);
		findViewById(R.id.title).setVisibility(View.GONE);
		// Seeds suggestModel from saved preferences, so a saved address can be used without
		// opening the picker first.
		createDefaultSuggest();
	}

	@Override
	protected void initView() {
		listView=(ReflashLoadListView) findViewById(R.id.xListView);
		findViewById(R.id.tv_back).setVisibility(View.VISIBLE);
		contentTextView=(TextView) findViewById(R.id.tv_content);
		otherTextView = (TextView) findViewById(R.id.tv_other);
		contentTextView.setText(orderButtonText);
		otherTextView.setVisibility(View.GONE);
		orderRadioGroup = (RadioGroup) findViewById(R.id.radio_group_order);
		ingRadioButton = (RadioButton) findViewById(R.id.radio_ing);
		overRadioButton = (RadioButton) findViewById(R.id.radio_over);
		addressLayout=(LinearLayout) findViewById(R.id.linear_address);
		addressTextView=(TextView) findViewById(R.id.tv_address);
		addressTextView.setText(suggestModel.getText2()+"");
	}

	@Override
	protected void initListener() {
		adapter = new PeopleListAdapter(this, peopleList);
		listView.setAdapter(adapter);
		emptyView=findViewById(R.id.empty);
		startLocation();
	}

	@Override
	protected void initTitle() {
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Load-more starts switched off, and loadPeopleList switches it off again at the start of
		// every request.
		listView.setCanLoadMore(false);
		updateRefreshState();
		listView.setAutoLoadMore(false);
		addressLayout.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.tv_back).setOnClickListener(this);
		orderRadioGroup.setOnCheckedChangeListener(new RegisterTypeListener(this));
		listView.setOnItemClickListener(new PeopleItemClickListener(this));
	}
	/**
	 * Enables pull-to-refresh only when the trimmed address label is non-empty; a label of only
	 * spaces trims to "" and disables it.
	 */
	final void updateRefreshState()
	{
		if(!TextUtils.isEmpty(addressTextView.getText().toString().trim()))
			listView.setCanRefresh(true);
		else
			listView.setCanRefresh(false);
	}
	/**
	 * Builds and configures the location client only on the first call and reuses it afterwards.
	 * The options ask for GPS, bd09ll coordinates, a fix every 10 seconds, a full address, no
	 * cache, and up to 5 points of interest within 1000 m.
	 */
	private void startLocation()
	{
		if(locationClient==null)
		{
			locationClient=new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option=new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(10000);
			option.setAddrType("all");
			option.disableCache(true);
			option.setPoiNumber(5);
			option.setPoiDistance(1000);
			option.setPoiExtraInfo(true);
			locationClient.setLocOption(option);
		}
		// Runs on every call, including when the client already existed.
		locationClient.start();
	}
	/**
	 * Ends every loading indicator in one place: dialog, refresh header, load-more state and
	 * footer. It also rechecks whether refresh is allowed and shows the empty view when peopleList
	 * has no items.
	 */
	final void finishRefresh()
	{
		updateRefreshState();
		LoadingDialogUtil.dismissLoading();
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();
		listView.hideFooter();
		if(peopleList.size()>0)
		{
			emptyView.setVisibility(View.GONE);
		}
		else
		{
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	private void resetAndLoad()
	{
		page=1;
		loadPeopleList();
	}
	private void loadPeopleList()
	{
		// The footer shown here is hidden again in finishRefresh, which each early exit below
		// calls so that the spinners stop.
		listView.showFooter();
		listView.setCanLoadMore(false);
		// Network is checked before the address, so with both missing the user sees only the
		// network message.
		if(!NetworkUtil.isNetworkAvailable(this))
		{
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			finishRefresh();
		}
		else if(TextUtils.isEmpty(addressTextView.getText().toString().trim()))
		{
			ToastUtil.showToast(addressHint);
			finishRefresh();
		}
		else
		{
			RequestBaseModel requestBaseModel = new RequestBaseModel();
			RequestPeopleList peopleListRequest=new RequestPeopleList();
			// Customer id comes from preferences, or "" when none is saved.
			peopleListRequest.setCId(AppPreferences.getString2(AppPreferences.customerId, ""));
			peopleListRequest.setProductId(productId);
			peopleListRequest.setLat(suggestModel.getLat());
			peopleListRequest.setLng(suggestModel.getLng());
			peopleListRequest.setPage(page);
			peopleListRequest.setSort(sort);
			peopleListRequest.setProductCategoryId(productCategoryId);
			requestBaseModel.setD(peopleListRequest);
			// Service code 1005 marks the list request; requestCanOrderTime uses 1007 for the time
			// request.
			requestBaseModel.setS(1005);
			requestBaseModel.setI(AppPreferences.getString2("I", ""));
			requestBaseModel.setM();
			ActivityHttpTask httpTask = new ActivityHttpTask<ResponsePeopleList>(
					this, requestBaseModel, "",ResponsePeopleList.class,
					new PeopleListCallback(Hregister.this));
			TaskExecutor.getInstance().execute(httpTask);
			addTask(httpTask);
		}
	}
	/**
	 * Repairs suggestModel before displaying it. A null model, for example when no suggestion
	 * extra came back, is rebuilt from preferences. A model missing either coordinate gets both
	 * from the saved values, where a missing value "0" becomes 0.0.
	 */
	final void updateAddress()
	{
		if(suggestModel==null)
		{
			createDefaultSuggest();
		}
		else if(suggestModel.getLat()==null
				|| suggestModel.getLng()==null)
		{
			suggestModel.setLat(Double.valueOf(AppPreferences.
					getString2(AppPreferences.lat, "0")));
			suggestModel.setLng(Double.valueOf(AppPreferences.
					getString2(AppPreferences.lng, "0")));
		}
		addressTextView.setText(suggestModel.getText2()+"");
	}
	/**
	 * Builds the model from saved latitude, longitude and address. Double.valueOf throws
	 * NumberFormatException if a saved coordinate is not numeric.
	 */
	private void createDefaultSuggest()
	{
		suggestModel=new SuggestModel();
		suggestModel.setLat(Double.valueOf(AppPreferences.
				getString2(AppPreferences.lat, "0")));
		suggestModel.setLng(Double.valueOf(AppPreferences.
				getString2(AppPreferences.lng, "0")));
		suggestModel.setText2(AppPreferences.getString2(AppPreferences.address, ""));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the address picker started from onClick.
		if(resultCode==RESULT_OK && requestCode==0)
		{
			suggestModel=(SuggestModel) data.getSerializableExtra("suggestion");
			addressChosen=true;
			updateAddress();
			updateRefreshState();
			LoadingDialogUtil.showLoading(this);
			resetAndLoad();
		}
		// Checked separately from the branch above, whatever the request code. A result from
		// TabRegisterActivity carries a new category id, and the list reloads from page 1.
		if(resultCode==TabRegisterActivity.resultCode)
		{
			Bundle bundle=data.getExtras();
			productCategoryId=bundle.getInt(TabRegisterActivity.resultTag);
			LoadingDialogUtil.showLoading(this);
			resetAndLoad();
		}
	}

	/**
	 * Closes the screen itself and returns false.
	 */
	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}
	@Override
	public void onRefresh() {
		resetAndLoad();
	}
	/**
	 * Unlike onRefresh, this keeps the current page value.
	 */
	@Override
	public void onLoadMore() {
		loadPeopleList();
	}
	@Override
	public void onClick(View v) {
		Intent intent2;
		switch (v.getId()) {
		case R.id.tv_back:
		case R.id.img_back:
			interceptBack();
			break;
		case R.id.linear_address:
			intent2=new Intent(this, SuggestSearchActivity.class);
			startActivityForResult(intent2,0);
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content is set before super.onCreate. After it returns, addressTextView and listView are
		// read below, so they must already be assigned by then.
		setContentView(R.layout.people_list_layout);
		super.onCreate(savedInstanceState);
		setPageStat(orderButtonText, true);
		// An automatic refresh starts only with a network and a non-blank saved address; autoLoad
		// records that it happened.
		if(!NetworkUtil.isNetworkAvailable(this))
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		else if(!TextUtils.isEmpty(addressTextView.getText().toString().trim()))
		{
			autoLoad=true;
			listView.startRefreshing();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is stopped and cleared only when it was started; otherwise the reference is
		// kept.
		if(locationClient!=null && locationClient.isStarted())
		{	
			locationClient.stop();
			locationClient=null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Shows the loading dialog and sends service 1007 for one person. Unlike the list request,
	 * this task is not passed to addTask.
	 */
	void requestCanOrderTime(String uCode, String realName,
			String photo) {
		LoadingDialogUtil.showLoading(this);
		RequestBaseModel requestBaseModel = new RequestBaseModel();
		RequestPeopleTime peopleTime = new RequestPeopleTime();
		// Only uCode goes into the request. photo and realName travel to the callback.
		peopleTime.setData(uCode);
		requestBaseModel.setD(peopleTime);
		requestBaseModel.setS(1007);
		requestBaseModel.setI(AppPreferences.getString2("I", ""));
		requestBaseModel.setM();
		ActivityHttpTask httpTask = new ActivityHttpTask<ResponsePeopleCanOrderTime>(
				Hregister.this, requestBaseModel, "",
				ResponsePeopleCanOrderTime.class, new RegisterTimeCallback(
						Hregister.this, photo, realName, uCode));
		TaskExecutor.getInstance().execute(httpTask);
	}
}
