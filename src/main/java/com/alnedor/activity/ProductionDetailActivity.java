/*
 * Shows one product's detail page and lets the user collect it, share it and book it. The product
 * and an optional time slot come from the launching intent, and initListener starts the
 * product-detail request. When the application index is not 2, the booking section is set up: the
 * address and coordinates in suggestion come from preferences and are replaced by results from the
 * address and technician-list screens, which use request codes 0 and 101. The time text comes from
 * the time picker. checkAndOrder checks this state before asking for account info, and
 * fillOrderAndPay copies the product and booking data into the shared application Order.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.KenBurnsView;
import com.alnedor.custom.view.RatingView;
import com.alnedor.model.Order;
import com.alnedor.model.PeopleItem;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.model.Production;
import com.alnedor.model.SuggestModel;
import com.alnedor.neviga.activity.Hregister;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCollect;
import com.alnedor.request.model.RequestPeopleTime;
import com.alnedor.request.model.RequestProducDetail;
import com.alnedor.request.model.RequestShare;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.response.model.ResponseCusAccountInfo;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.response.model.ResponsePeopleList;
import com.alnedor.response.model.ResponseProducDetail;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LocationHelper;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 类名称：ProductionDetailActivity类描述：产品详情activity
 * 
 */
public class ProductionDetailActivity extends BaseActivity implements View.OnClickListener {
	// 通过这个key拿到是否收藏了服务的标示
	public static String collectChangeKey = "isCollectChange";
	/**
	 * Result code sent back by interceptBack when the collect state changed; onActivityResult's
	 * parameter of the same name shadows it there.
	 */
	public static int resultCode = 10; // 有收藏改变的回传码
	private TextView backView;// 返回
	private TextView shareView;// 分享
	TextView productNameView;// 产品名字
	TextView price1View;
	TextView price2View;
	TextView serviceTimeView;// 服务时长
	TextView retentionView;// 留存时间
	private Button postButton;// 立即预约
	KenBurnsView banner;// 产品banner

	TextView collectView;// 收藏
	WebView webView;

	private LinearLayout techInfoLayout;
	private ImageView userIcon;
	private TextView nameView;
	private TextView levelView;
	private TextView moreTechView;
	private TextView serviceCountView;
	private TextView specialtyView;
	private TextView exchangeView;
	private TextView punctualView;
	private TextView distanceView;
	private ImageView identityIcon;
	private ImageView qualificationIcon;
	private RatingView ratingView;

	private RelativeLayout techInfoRelLayout;
	private View timeView;
	private View addrView;
	private LinearLayout subscribeLayout;// 预约模块

	RelativeLayout payBottomLayout;// 底部栏
	EditText addrEdit;
	private EditText timeEdit;

	private LocationHelper locationHelper;
	/**
	 * Service address and coordinates used by the technician and time requests; starts from saved
	 * preferences and is replaced by address-search or technician-list results.
	 */
	SuggestModel suggestion;
	/**
	 * Chosen technician; while null, checkAndOrder refuses to order and bindTechnician leaves the
	 * views untouched.
	 */
	PeopleItem technician;
	/**
	 * Optional time slot from the intent; may be null, and only the non-index-1 branch of
	 * fillOrderAndPay uses it.
	 */
	PeopleItem4Time timeSlot;

	String titleText = "产品详情";

	/**
	 * Read by interceptBack to decide whether to return collectChangeKey to the caller.
	 */
	boolean isCollectChanged = false;
	/**
	 * Recycled in onDestroy if still live.
	 */
	Bitmap bitmap;
	Production production;// 产品字段

	/**
	 * Defaults to 1; sent as category in the technician, technician-list, home-page and
	 * account-info requests.
	 */
	int productCategoryId = 1;

	/**
	 * Full-size first banner URL handed to the share screen; stays empty until loadBanner runs
	 * with at least one URL.
	 */
	private String imageUrl = "";// 分享的图片
	/**
	 * Product detail response; the collect click and fillOrderAndPay dereference it, so it must be
	 * set before either runs.
	 */
	ResponseProducDetail productDetail;
	boolean suggestionChanged = false;

	/**
	 * When false, both the book button and the time picker only toast errorMessage.
	 */
	boolean canSubmit = true;
	String errorMessage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout and page stats are set before super.onCreate so they are already in place
		// during the base class's creation work.
		setContentView(R.layout.production_detail);
		super.setPageStat(titleText, true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		// production must be present because nearly every request reads its product id; the
		// time-slot extra may be absent.
		production = (Production) getIntent().getSerializableExtra("ProductionModel");
		timeSlot = (PeopleItem4Time) this.getIntent().getSerializableExtra("PeopleItem4Time");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		this.backView = (TextView) findViewById(R.id.tv_back);
		this.shareView = (TextView) findViewById(R.id.tv_share);
		this.productNameView = (TextView) findViewById(R.id.tv_produc_name);
		this.price1View = (TextView) findViewById(R.id.tv_price1);
		this.price2View = (TextView) findViewById(R.id.tv_price2);
		this.serviceTimeView = (TextView) findViewById(R.id.ServiceTime);
		this.retentionView = (TextView) findViewById(R.id.RetentionPeriod);
		this.postButton = (Button) findViewById(R.id.btn_post);
		this.collectView = (TextView) findViewById(R.id.tv_collect);
		this.payBottomLayout = (RelativeLayout) findViewById(R.id.pay_bottom);
		this.banner = (KenBurnsView) findViewById(R.id.iv_banner);
		this.webView = (WebView) findViewById(R.id.webView);

		// JavaScript is enabled for the detail HTML, and the transparent background lets the page
		// show through.
		webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new DetailWebViewClient(this));
		initViews();
	}

	@Override
	protected void initListener() {
		// This hook starts the detail request; the click listeners are registered in initTitle.
		requestProductDetail();
	}

	@Override
	protected void initTitle() {
		this.backView.setOnClickListener(this);
		this.postButton.setOnClickListener(this);
		this.collectView.setOnClickListener(this);
		this.shareView.setOnClickListener(this);
		// Booking listeners are only attached under index 1; under index 2 these views are never
		// looked up and stay null.
		if (AlnedorApplication.getInstance().getIndex() == 1) {
			this.addrView.setOnClickListener(this);
			this.timeView.setOnClickListener(this);
			techInfoRelLayout.setOnClickListener(this);
			moreTechView.setOnClickListener(this);
		}
	}

	@Override
	protected boolean interceptBack() {
		// The result intent is only set when the collect state changed; otherwise the caller
		// receives no result data from here.
		if (isCollectChanged) {
			// 收藏有变更通知前台刷新
			Intent intent = new Intent();
			intent.putExtra(collectChangeKey, isCollectChanged);
			this.setResult(resultCode, intent);
		}
		this.finish();
		return false;
	}

	/**
	 * 
	 * 显示/隐藏技师信息
	 * 
	 */
	private void setTechInfoVisible(int visibility) {
		techInfoRelLayout.setVisibility(visibility);
		techInfoLayout.setVisibility(visibility);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Here resultCode is the parameter, compared against RESULT_OK, not the static field.
		if (resultCode == RESULT_OK) {
			// Address result: the suggestion is replaced only for a non-null extra, then
			// technicians are reloaded for the new coordinates.
			if (requestCode == 0) {// 地址搜索
				suggestionChanged = true;
				SuggestModel path = (SuggestModel) data.getSerializableExtra("suggestion");
				if (path != null) {
					suggestion = path;
					addrEdit.setText(suggestion.getText2());

					// 刷新技师
					requestTechnicians(true);
				}
			} else if (requestCode == 100) {// 服务时间搜索
				timeEdit.setText(data.getStringExtra("time"));
				// 刷新技师
				if (technician == null || !technician.isWeiLaiShiTianIsFree()) {
					requestTechnicians(true);
				}
			} else if (requestCode == 101) {// 技师列表
				// The technician list returns both the person and the suggestion; the suggestion
				// is dereferenced at once, so that extra must be present.
				technician = (PeopleItem) data.getSerializableExtra("person");
				suggestion = (SuggestModel) data.getSerializableExtra("suggestion");
				addrEdit.setText(suggestion.getText2());

				bindTechnician();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:// 点击返回
			interceptBack();
			break;
		case R.id.tv_share:// 点击分享
			RequestShare requestShare = new RequestShare();
			// Share type 4 with the product id as text; the share screen also gets the full-size
			// banner URL.
			requestShare.setType(4);
			requestShare.setProductId(production.getProductId() + "");
			Intent intent2 = new Intent(this, ShareActivity.class);
			intent2.putExtra("req", requestShare);
			intent2.putExtra("imageurl", imageUrl);

			this.startActivity(intent2);
			// 添加页面操作记录
			AlnedorApplication.getInstance().addPendingUrl("2");// 页面ID
			AlnedorApplication.getInstance().addPendingUrl(titleText);// 页面标题
			AlnedorApplication.getInstance().addPendingUrl("分享");// 操作
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			break;
		case R.id.tv_collect:
			// 添加页面操作记录
			AlnedorApplication.getInstance().addPendingUrl("2");// 页面ID
			AlnedorApplication.getInstance().addPendingUrl(titleText);// 页面标题
			AlnedorApplication.getInstance().addPendingUrl("收藏");// 操作
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			// Collecting proceeds only when checkLogin returns false; an already collected product
			// sends 0 to cancel, otherwise 1 to collect.
			if (!checkLogin()) {
				if (productDetail.isIsCollection()) {// 取消收藏
					toggleCollect(0);
				} else {// 收藏
					toggleCollect(1);
				}
			}
			break;
		case R.id.btn_post:
			if (!canSubmit) {
				ToastUtil.showToast(errorMessage);
			} else {
				checkAndOrder();
			}
			break;
		case R.id.et_addr:
		case R.id.v_addr:
			// 地址选择
			this.startActivityForResult(new Intent(this, SuggestSearchActivity.class), 0);
			break;
		case R.id.v_time:
			if (!canSubmit) {
				ToastUtil.showToast(errorMessage);
			} else {
				// 服务时间选择
				requestCanOrderTime(null);
			}
			break;
		case R.id.rel_techinfo: {
			// Without a network the technician home page is not opened; technician must be
			// non-null past this point.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.showToast(AppConfig.networkUnavailableTip);
				return;
			}
			// 返回技师信息
			intent2 = new Intent(this, PeopleHomePageActivity.class);
			intent2.putExtra("Ucode", technician.getUcode());
			intent2.putExtra(Hregister.PRODUCT_CATEGORY_ID, productCategoryId);
			this.startActivity(intent2);
			break;
		}
		case R.id.tv_more_person:
			String addr = addrEdit.getText().toString();
			String time = timeEdit.getText().toString();
			// The technician list opens only once both time and address are filled, and its choice
			// comes back under request code 101.
			if (validateSubscribe(addr, time)) {
				Intent tIntent = new Intent(this, TechListActivity.class);
				tIntent.putExtra("suggestion", suggestion);
				tIntent.putExtra("time", time);
				tIntent.putExtra(TechListActivity.productCategoryIdKey, productCategoryId);
				tIntent.putExtra("ProductId", production.getProductId());
				this.startActivityForResult(tIntent, 101);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 绑定技师信息
	 * 
	 */
	final void bindTechnician() {
		// A null technician leaves the previous views as they were rather than hiding them.
		if (technician != null) {// 有技师数据
			setTechInfoVisible(View.VISIBLE);
			nameView.setText(technician.getRealName());
			// 加载头像
			ImageLoader.getInstance().displayImage(technician.getPhoto(), userIcon, AppConfig.roundedAvatarOptions, AppConfig.getFadeListener());

			// 技师等级
			levelView.setText(technician.getTechnicianlevel());
			levelView.setVisibility(View.VISIBLE);
			// Logo 3 uses the techlevel_l icon and 2 uses techlevel_m; any other value hides the
			// level with INVISIBLE, which keeps its layout space.
			if (technician.getTechnicianlevelLogo() == 3) {
				Drawable drawable = getResources().getDrawable(R.drawable.techlevel_l);
				levelView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else if (technician.getTechnicianlevelLogo() == 2) {
				Drawable drawable = getResources().getDrawable(R.drawable.techlevel_m);
				levelView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else {
				levelView.setVisibility(View.INVISIBLE);
			}

			serviceCountView.setText("服务次数：" + technician.getVirtualServiceCount() + "次");
			specialtyView.setText("专业：" + technician.getTechnologyGrade());
			exchangeView.setText("沟通：" + technician.getImpressGrade());
			punctualView.setText("守时：" + technician.getSpecialtyGrade());
			int distanceInt = technician.getDistance();
			// Distance is in metres; above 1000 it is shown in kilometres with at most one
			// decimal, e.g. 1234 gives "1.2" and 2000 gives "2", while exactly 1000 stays "1000米".
			if (distanceInt > 1000) {
				Double km = (double) distanceInt / 1000;
				DecimalFormat decimalFormat = new DecimalFormat("#.#");// 保留1位小数
				distanceView.setText("距离您" + decimalFormat.format(km) + "千米");
			} else {
				distanceView.setText("距离您" + distanceInt + "米");
			}

			ratingView.setRating(technician.getStarType(), technician.getStarNum());

			// 实名认证
			if (technician.isIsAuthentication()) {
				identityIcon.setVisibility(View.VISIBLE);
			} else {
				identityIcon.setVisibility(View.GONE);
			}

			// 资质认证
			if (technician.isIsColoryouStar()) {
				qualificationIcon.setVisibility(View.VISIBLE);
			} else {
				qualificationIcon.setVisibility(View.GONE);
			}
			// Both listeners are recreated on every bind.
			qualificationIcon.setOnClickListener(new PeopleAuthEntryClickListener(this));
			identityIcon.setOnClickListener(new ProductAuthEntryClickListener(ProductionDetailActivity.this));
		}
	}

	private void initViews() {
		subscribeLayout = (LinearLayout) this.findViewById(R.id.ll_product_detail_subscribe);// 预约模块

		// Under index 2 the booking views are never looked up, so every booking field, including
		// addrEdit and timeEdit, stays null.
		if (AlnedorApplication.getInstance().getIndex() == 2) {// 隐藏预约模块
			subscribeLayout.setVisibility(View.GONE);
		} else {// 展示预约模块
			addrView = this.findViewById(R.id.v_addr);
			timeView = this.findViewById(R.id.v_time);
			techInfoRelLayout = (RelativeLayout) this.findViewById(R.id.rel_techinfo);
			techInfoLayout = (LinearLayout) findViewById(R.id.ll_techinfo);

			addrEdit = (EditText) this.findViewById(R.id.et_addr);
			timeEdit = (EditText) this.findViewById(R.id.et_time);

			userIcon = (ImageView) this.findViewById(R.id.img_usericon);
			identityIcon = (ImageView) this.findViewById(R.id.img_shenfen);
			qualificationIcon = (ImageView) this.findViewById(R.id.img_zizhi);
			nameView = (TextView) this.findViewById(R.id.tv_name);
			moreTechView = (TextView) this.findViewById(R.id.tv_more_person);
			levelView = (TextView) this.findViewById(R.id.tv_level);
			serviceCountView = (TextView) this.findViewById(R.id.tv_service_count);
			specialtyView = (TextView) this.findViewById(R.id.tv_specialty);
			exchangeView = (TextView) this.findViewById(R.id.tv_exchange);
			punctualView = (TextView) this.findViewById(R.id.tv_punctual);
			distanceView = (TextView) this.findViewById(R.id.tv_distance);
			ratingView = (RatingView) this.findViewById(R.id.ratingView);

			initSuggestion();
			initLocationHelper();
		}
	}

	private void initSuggestion() {
		suggestion = new SuggestModel();
		// Coordinates are stored as strings and default to "0", which requestTechnicians treats as
		// no location.
		suggestion.setLat(Double.valueOf(AppPreferences.getString2(AppPreferences.lat, "0")));
		suggestion.setLng(Double.valueOf(AppPreferences.getString2(AppPreferences.lng, "0")));
		suggestion.setText2(AppPreferences.getString2(AppPreferences.address, ""));
	}

	private void initLocationHelper() {
		locationHelper = new LocationHelper();
		LocationSelectListener listener = new LocationSelectListener(ProductionDetailActivity.this);
		// Location updates go to the listener, and onDestroy stops them.
		locationHelper.requestLocation(listener);
	}

	/**
	 * 验证是否有足够的预约条件
	 */
	private boolean validateSubscribe(String addr, String time) {
		boolean ret = false;
		// Time is checked before address. For an empty time, focus ends on the address field
		// because it is requested last, and the performClick on timeView starts the time request
		// through onClick.
		if (TextUtils.isEmpty(time)) {
			ToastUtil.showToast("请选择上门服务时间");
			timeEdit.setFocusable(true);
			timeEdit.requestFocus();
			addrEdit.requestFocus();

			timeView.performClick();
		} else if (TextUtils.isEmpty(addr)) {
			ToastUtil.showToast("请选择服务地址");
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 
	 * 收藏/取消收藏
	 * 
	 * @param collectTag 1 收藏，0 取消收藏
	 */
	@SuppressWarnings("unchecked")
	private void toggleCollect(final int collectTag) {
		// Collect request with service 1017 and type 2; the product id is sent as Ucode, and the
		// task is registered with addTask.
		LoadingDialogUtil.showLoading(ProductionDetailActivity.this);
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestCollect requestCollect = new RequestCollect();
		requestCollect.setCustomerId(AppPreferences.getString2(AppPreferences.customerId, ""));
		requestCollect.setCollectTag(collectTag);
		requestCollect.setUcode(production.getProductId() + "");
		requestCollect.setTypes(2);
		baseModel.setD(requestCollect);
		baseModel.setS(1017);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();

		ActivityHttpTask<?> task = new ActivityHttpTask<ResponseCollect>(this, baseModel, "", ResponseCollect.class,
				new ProductionCollectCallback(ProductionDetailActivity.this, collectTag));

		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}

	private void requestCanOrderTime(String ucode) {
		RequestBaseModel req = null;
		// Under index 2, free times are requested for one technician's ucode with service 1007;
		// otherwise they come from the coordinates, product and city with service 1058.
		if (AlnedorApplication.getInstance().getIndex() == 2) {
			RequestPeopleTime requestPeopleTime = new RequestPeopleTime();
			requestPeopleTime.setData(ucode);
			req = new RequestBaseModel(1007, requestPeopleTime);
		} else {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("Lat", suggestion.getLat());
			data.put("Lng", suggestion.getLng());
			data.put("CustomerId", AppPreferences.getString2(AppPreferences.customerId, ""));
			data.put("ProductId", production.getProductId());
			data.put("CityName", AppPreferences.getString2(AppPreferences.cityName, ""));
			req = new RequestBaseModel(1058, data);
		}

		LoadingDialogUtil.showLoading(this);
		@SuppressWarnings("unchecked")
		ActivityHttpTask<ResponsePeopleCanOrderTime> task = new ActivityHttpTask<ResponsePeopleCanOrderTime>(this, req, "", ResponsePeopleCanOrderTime.class,
				new OrderTimeCallback(this));
		TaskExecutor.getInstance().execute(task);
	}

	/**
	 * 
	 * 请求技师列表
	 * 
	 * @param reload 是否显示分配技师的加载框
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	void requestTechnicians(boolean reload) {
		// A missing or zero latitude or longitude dismisses any loading dialog and skips the
		// request, so no technician is assigned.
		if (suggestion == null || suggestion.getLat() == null || suggestion.getLat() == 0 || suggestion.getLng() == null || suggestion.getLng() == 0) {
			LoadingDialogUtil.dismissLoading();
			return;
		}
		// reload shows a dialog saying a technician is being assigned; a false value sends the
		// request without a new dialog.
		if (reload) {
			LoadingDialogUtil.showLoadingWithMessage(this, "正在为您分配技师", true);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Lat", suggestion.getLat());
		params.put("Lng", suggestion.getLng());
		params.put("ProductId", production.getProductId());
		// The trimmed time text is sent as is, even when empty.
		params.put("Time", timeEdit.getText().toString().trim());
		params.put("Page", 1);
		params.put("WhereUsed", 1);
		params.put("CId", AppPreferences.getString2(AppPreferences.customerId, ""));
		params.put("FromeType", 1);
		params.put("VersionNumber", DeviceUtils.getAppVersion(this.getApplication(), 1));
		params.put("ProductCategoryId", productCategoryId);
		params.put("Sort", 1);

		RequestBaseModel request = new RequestBaseModel(1057, params);
		@SuppressWarnings("unchecked")
		ActivityHttpTask<ResponsePeopleList> task = new ActivityHttpTask<ResponsePeopleList>(ProductionDetailActivity.this, request, ResponsePeopleList.class,
				new ProductionPeopleCallback(ProductionDetailActivity.this, reload));
		TaskExecutor.getInstance().execute(task);
	}

	/**
	 * 
	 * 请求商品详情
	 * 
	 */
	private void requestProductDetail() {
		// Product-detail request with service 1004 for the logged-in customer and the intent's
		// product.
		LoadingDialogUtil.showLoading(this);

		RequestBaseModel baseModel = new RequestBaseModel();
		RequestProducDetail requestProducDetail = new RequestProducDetail();
		requestProducDetail.setCustomerId(AppPreferences.getString2(AppPreferences.customerId, "")); // 当前登陆客户号
		requestProducDetail.setProductId(production.getProductId());// 产品id
		baseModel.setD(requestProducDetail);
		baseModel.setS(1004);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();

		ActivityHttpTask<?> task = new ActivityHttpTask<ResponseProducDetail>(ProductionDetailActivity.this, baseModel, "", ResponseProducDetail.class,
				new ProductDetailCallback(ProductionDetailActivity.this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The bitmap is freed before the activity goes away; the location helper is stopped so it
		// no longer calls back into the activity.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
		if (locationHelper != null) {
			locationHelper.stopLocation();
		}
		super.onDestroy();
	}

	/**
	 * Steps in order: record the action, require a network, validate the booking under index 1 and
	 * require a technician, require login, then request account info with service 1059.
	 */
	private void checkAndOrder() {
		// 添加页面操作记录
		AlnedorApplication.getInstance().addPendingUrl("2");// 页面ID
		AlnedorApplication.getInstance().addPendingUrl(titleText);// 页面标题
		AlnedorApplication.getInstance().addPendingUrl("立即预约");// 操作
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());

		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			return;
		}
		if (AlnedorApplication.getInstance().getIndex() == 1) {
			String addr = addrEdit.getText().toString();
			String time = timeEdit.getText().toString();
			if (!validateSubscribe(addr, time)) {
				return;
			}
			if (technician == null) {
				ToastUtil.showToast("没有可预约的技师，请重新选择服务时间或服务地址再试试");
				return;
			}
		}
		if (checkLogin()) {
			return;
		}
		LoadingDialogUtil.showLoading(ProductionDetailActivity.this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CId", AppPreferences.getString2(AppPreferences.customerId, ""));
		params.put("CouponCategory", productCategoryId);
		RequestBaseModel request = new RequestBaseModel(1059, params);
		@SuppressWarnings("unchecked")
		ActivityHttpTask<ResponseCusAccountInfo> task = new ActivityHttpTask<ResponseCusAccountInfo>(this, request,
				ResponseCusAccountInfo.class, new AccountInfoCallback2(ProductionDetailActivity.this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}

	void fillOrderAndPay(ResponseCusAccountInfo accountInfo) {
		// Under index 1, the application's order is cleared before being read and filled with the
		// product, address, technician, time and coordinates, and then the pay screen opens.
		if (AlnedorApplication.getInstance().getIndex() == 1) {
			LoadingDialogUtil.dismissLoading();
			String addr = addrEdit.getText().toString();
			String time = timeEdit.getText().toString();
			AlnedorApplication app = (AlnedorApplication) this.getApplication();
			app.setOrder(null);
			Order order = app.getOrder();
			order.setAccountInfo(accountInfo);
			order.setImageUrl(production.getImageUrl());
			order.setProductName(production.getProductName());
			order.setProductId(production.getProductId());
			order.setColorPrice(production.getColorPrice());
			order.setProductCategoryId(productDetail.getProductCategoryId());
			order.setAddress(addr);
			order.setUcode(technician.getUcode());
			order.setPhoto(technician.getPhoto());
			order.setRealName(technician.getRealName());
			order.setAppointmentTime(time);
			order.setLng(suggestion.getLng());
			order.setLat(suggestion.getLat());
			order.setLocation(suggestion.getText2());
			order.setTotalMoney(production.getColorPrice());

			Intent intent = new Intent(this, OrderPayActivity.class);
			this.startActivity(intent);
		} else {
			// The other branch fills the existing order without clearing it or opening a screen;
			// it only continues with a time request when an intent time slot exists.
			Order order = ((AlnedorApplication) this.getApplication()).getOrder();
			order.setAccountInfo(accountInfo);
			order.setImageUrl(production.getImageUrl());
			order.setProductName(production.getProductName());
			order.setProductId(production.getProductId());
			order.setColorPrice(production.getColorPrice());
			order.setProductCategoryId(productDetail.getProductCategoryId());
			order.setTotalMoney(production.getColorPrice());
			if (timeSlot != null) {
				requestCanOrderTime(timeSlot.getUcode());
			}
		}
	}

	void loadBanner(String[] urls) {
		// A null or empty array hides the banner, and imageUrl keeps its old value.
		if (urls == null || urls.length == 0) {
			banner.setVisibility(View.GONE);
			return;
		}
		// The first URL is kept full-size for sharing. The array element is then rewritten to the
		// thumbnail path, so both the loader thread and the click listener get the thumbnail
		// version.
		imageUrl = urls[0];
		urls[0] = urls[0].replace("oripath", "thum1path");
		new Thread(new ImageLoadRunnable(this, urls)).start();
		banner.setOnClickListener(new ScreenshotClickListener(this, urls));
	}
}
