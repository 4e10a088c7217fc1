/*
 * Shows a technician's shop page: a header with name, grades, avatar and follow and share buttons,
 * above a waterfall grid of products filtered by tab. onCreateView reads the arguments, inflates
 * and binds the header, wires listeners, registers a header-height measurer and loads the first
 * tab. Product loads go through loadProducts, which is guarded by the loading flag, and
 * ProductListCallback calls back into onLoadFinished and showEmpty. Follow requests go through
 * collectTech and CollectCallback. Scroll offsets are compared with the measured header height to
 * show or hide a pinned copy of the tab bar.
 */
package com.alnedor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.activity.ShareActivity;
import com.alnedor.adapter.WaterfallAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.ListTabPageIndicator;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.model.PeopleDetails;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.model.ProductType;
import com.alnedor.neviga.activity.Hregister;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCollect;
import com.alnedor.request.model.RequestProducList;
import com.alnedor.request.model.RequestShare;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galberen.OnPositionShownListener;
import com.galberen.OnScrollBottomListener;
import com.galberen.OnScrollListener;
import com.lornenor.scrollview.PullRefreshScrollView;
import com.solraria.WaterfallFlow;

import java.util.ArrayList;
import java.util.List;

public class PeopleHomeFragment extends BaseFragment implements
		OnScrollListener, OnPositionShownListener, OnScrollBottomListener,
		PullRefreshScrollView.OnRefereshListener {
	public static String collectChangeKey = "isCollectChange";
	/**
	 * onScrollBottom stops loading once page exceeds maxPage. This class only ever resets page to
	 * 1.
	 */
	int maxPage = 1;
	int page = 1;

	WaterfallFlow waterfallFlow;
	WaterfallAdapter waterfallAdapter;
	/**
	 * Taken from the arguments. Only its follow flag changes afterwards, through CollectCallback
	 * and setDetails.
	 */
	PeopleDetails details;

	/**
	 * Each instance holds its own tabs, set by getDataFromParams. After that call both fields refer
	 * to the same list.
	 */
	private List<ProductType> tabs = new ArrayList<ProductType>();
	private List<ProductType> topTabs = new ArrayList<ProductType>();
	private TextView nameView, attitudeView, professionView, timeView,
			collectView, shareView;
	private ImageView backView;
	private LinearLayout praiseLayout;
	private ImageView avatarView;

	private TabSelectListener tabClickListener;
	int productCategoryId;
	int productTypeId;

	private View rootView;

	String shopTitle = "技师店铺";
	private View emptyView;
	private LinearLayout topHeaderLayout;
	ListTabPageIndicator topTabIndicator, headerTabIndicator;

	private TextView emptyText;

	/**
	 * Set by loadProducts and cleared only by onLoadFinished. Until onLoadFinished runs, every
	 * further loadProducts call returns at once.
	 */
	private boolean loading = false;

	/*******************************************************************************
	 * LOAD PRODUCTS
	 ******************************************************************************/

	final void onLoadFinished() {
		// Page 1 means a refresh finished, so the top indicator stops; any later page stops the
		// load-more footer.
		loading = false;
		LoadingDialogUtil.dismissLoading();
		if (page == 1) {
			waterfallFlow.refreshOver();
		} else {
			waterfallFlow.getMoreOver();
		}

	}

	/**
	 * Acts only on page 1 with an empty adapter. Status 1 shows the no-data tip, and status 2
	 * shows the refresh tip and makes the empty view clickable to retry. Any other status does
	 * nothing. Example: page 1, count 0, status 2 hides the footer, shows the refresh tip and
	 * attaches RefreshClickListener. With page 1 and count 5, either status hides the empty view.
	 */
	final void showEmpty(int loadStatus) {
		int itemCount = waterfallAdapter.getCount();
		switch (loadStatus) {
		case 1:
			if (page == 1) {
				if (itemCount <= 0) {
					waterfallFlow.hideFootView();
					emptyView.setVisibility(View.VISIBLE);
					emptyText.setText(AppConfig.noDataTip);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
			break;

		case 2:
			if (page == 1) {
				if (itemCount <= 0) {
					waterfallFlow.hideFootView();
					emptyText.setText(AppConfig.refreshTip);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setOnClickListener(new RefreshClickListener(this));
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	final void loadProducts() {
		// A call made while a load is pending is dropped. Any page or tab change the caller
		// already made stays in the fields, and ProductListCallback loads a changed tab.
		if (loading) {
			return;
		}
		// Set before the request is built, so a second call during this one is dropped.
		loading = true;

		RequestBaseModel requestBase = new RequestBaseModel();

		RequestProducList req = new RequestProducList();
		req.setPage(page);
		req.setProductTypeId(productTypeId);
		req.setUcode(details.getUcode());
		req.setKeyword("");
		req.setProductCategoryId(productCategoryId);
		requestBase.setD(req);
		requestBase.setS(1003);
		requestBase.setI(AppPreferences.getString2("I", ""));
		requestBase.setM();

		ActivityHttpTask<ResponseProducList> task = new ActivityHttpTask<ResponseProducList>(
				getActivity(), requestBase, "", ResponseProducList.class,
				new ProductListCallback(this, productTypeId));

		TaskExecutor.getInstance().execute(task);
		// Registered so BaseFragment aborts it on pause or destroy.
		addRequest(task);
	}

	/**
	 * Restarts at page 1 using the type id of the chosen tab. tabIndex must lie within tabs.
	 * onTabSelected(0) uses the first tab.
	 */
	final void onTabSelected(int tabIndex) {
		LoadingDialogUtil.showLoading(getActivity());
		page = 1;
		productTypeId = tabs.get(tabIndex).getProductTypeId();
		loadProducts();
	}

	/**
	 * Opens the share screen with a type-2 share request. It then records an operating path of
	 * "2", the category name plus "店铺", and "分享", and saves it.
	 */
	final void share(String techUcode, int productCategoryId,
			String headerImgUrl) {

		RequestShare share = new RequestShare();
		share.setUCode(techUcode);
		share.setType(2);
		share.setBusinessType(productCategoryId);

		Intent intent = new Intent(getActivity(), ShareActivity.class);
		intent.putExtra("req", share);
		intent.putExtra("imageurl", headerImgUrl);
		startActivity(intent);

		AlnedorApplication.getInstance().addPendingUrl("2");

		String[] categoryDescs = getResources().getStringArray(
				R.array.array_product_category);
		String optype = "";
		// productCategoryId is 1-based: id 1 picks categoryDescs[0]. Ids larger than the array
		// length leave optype as "".
		if (productCategoryId <= categoryDescs.length) {
			optype = categoryDescs[productCategoryId - 1];
		}
		AlnedorApplication.getInstance().addPendingUrl(optype + "店铺");
		AlnedorApplication.getInstance().addPendingUrl("分享");
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance()
				.takePendingUrls());

	}

	/**
	 * 0 shows the unfollowed label and icon. Every other value shows the followed ones.
	 */
	final void updateCollectButton(int isCollect) {
		if (isCollect == 0) {
			collectView.setText("关注");
			collectView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.collectxin), null, null, null);
		} else {
			collectView.setText("已关注");
			collectView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.collectxin1), null, null, null);
		}

	}

	/**
	 * Sends service 1017 with the customer id, the tag (0 unfollow, 1 follow), the technician
	 * ucode as a string and types 1. The loading dialog stays up until CollectCallback dismisses
	 * it.
	 */
	final void collectTech(final int collectTag) {
		LoadingDialogUtil.showLoading(getActivity());
		RequestBaseModel requestBase = new RequestBaseModel();

		RequestCollect req = new RequestCollect();
		req.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		req.setCollectTag(collectTag);
		req.setUcode(details.getUcode() + "");
		req.setTypes(1);
		requestBase.setD(req);
		requestBase.setS(1017);
		requestBase.setI(AppPreferences.getString2("I", ""));
		requestBase.setM();

		ActivityHttpTask<ResponseCollect> task = new ActivityHttpTask<ResponseCollect>(
				getActivity(), requestBase, "", ResponseCollect.class,
				new CollectCallback(this, collectTag));

		TaskExecutor.getInstance().execute(task);
		addRequest(task);
	}

	/**
	 * Both indicators share the same tabs and click listener, so a selection in either one goes
	 * through tabClickListener. Both start on the first tab.
	 */
	private void bindTabs() {
		topTabIndicator.setProductTypes(tabs);
		topTabIndicator.setOnClickListener(tabClickListener);

		headerTabIndicator.setProductTypes(tabs);
		headerTabIndicator.setOnClickListener(tabClickListener);

		topTabIndicator.setCurrentItem(0);
		headerTabIndicator.setCurrentItem(0);
	}

	/*******************************************************************************
	 * END LOAD PRODUCTS
	 ******************************************************************************/

	@Override
	public void onPositionShown(int p) {

	}

	private View headerLayout;
	View headerView;
	/**
	 * Stays 0 until PreDrawHeightListener measures headerView; while it is 0, onScrollOffset does
	 * nothing.
	 */
	int headerHeight;
	boolean headerMeasured;
	Handler handler = new Handler();

	/**
	 * Example: with headerHeight 400, scrollY 401 shows the pinned tab bar and scrollY 400 hides
	 * it. The isShown checks skip redundant visibility changes.
	 */
	@Override
	public void onScrollOffset(int scrollY) {
		if (headerHeight > 0) {
			if (scrollY > headerHeight) {
				if (!topHeaderLayout.isShown())
					topHeaderLayout.setVisibility(View.VISIBLE);

				return;
			}
			if (topHeaderLayout.isShown())
				topHeaderLayout.setVisibility(View.GONE);
		}
	}

	RelativeLayout headerBgLayout;
	/**
	 * Set whenever the follow state changes, by setDetails or CollectCallback.
	 */
	boolean detailsChanged = false;

	/**
	 * Copies only the follow flag into the existing details object, which getDataFromParams must
	 * already have set.
	 */
	public void setDetails(PeopleDetails details) {
		detailsChanged = true;
		this.details.setTechIsCollect(details.getTechIsCollect());
		updateCollectButton(this.details.getTechIsCollect());
	}

	/**
	 * Reads arguments; "mPeopleDetails" and "TITLE" must be present. The category defaults to 1.
	 */
	protected void getDataFromParams() {
		Bundle bundle = getArguments();
		details = (PeopleDetails) bundle.getSerializable("mPeopleDetails");
		productCategoryId = bundle.getInt(Hregister.PRODUCT_CATEGORY_ID, 1);
		topTabs = (List<ProductType>) bundle.getSerializable("TITLE");
		// From here on, tabs and topTabs point to the same list.
		tabs = topTabs;
		tabClickListener = new TabSelectListener(this);
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	protected void initHeader() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflated without a parent because appendView attaches it to the waterfall below.
		headerLayout = inflater.inflate(R.layout.head_test, null);
		headerLayout.setOnTouchListener(new TouchConsumer(this));
		headerView = headerLayout.findViewById(R.id.frame1);

		topHeaderLayout = (LinearLayout) rootView
				.findViewById(R.id.linear_top_header);
		topTabIndicator = (ListTabPageIndicator) rootView
				.findViewById(R.id.top_header);
		headerTabIndicator = (ListTabPageIndicator) headerLayout
				.findViewById(R.id.top_header);
		headerBgLayout = (RelativeLayout) headerLayout
				.findViewById(R.id.relative_bg);

		waterfallFlow = (WaterfallFlow) rootView.findViewById(R.id.list1);
		waterfallFlow.hideFootView();
		waterfallFlow.setCanPullDown(false);
		// The header is appended into the waterfall so it scrolls with the products.
		// topHeaderLayout in the root is the pinned bar that onScrollOffset toggles.
		waterfallFlow.appendView(headerLayout);

		nameView = (TextView) headerLayout.findViewById(R.id.txtname);
		attitudeView = (TextView) headerLayout.findViewById(R.id.tv_attitude);
		professionView = (TextView) headerLayout.findViewById(R.id.tv_profe);
		timeView = (TextView) headerLayout.findViewById(R.id.tv_time);
		avatarView = (ImageView) headerLayout.findViewById(R.id.head);

		collectView = (TextView) headerLayout.findViewById(R.id.tv_collect);
		shareView = (TextView) headerLayout.findViewById(R.id.tv_share);
		backView = (ImageView) headerLayout.findViewById(R.id.back);
		praiseLayout = (LinearLayout) headerLayout
				.findViewById(R.id.linear_pingjia);
	}

	/**
	 * Relies on initHeader having found the header views. getShopBackgroundPhoto must be non-null.
	 * A non-empty background URL is loaded by BackgroundLoader on a new thread.
	 */
	protected void bindData() {
		emptyView = rootView.findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);

		PeopleItem4Time hd = new PeopleItem4Time();
		hd.setPhoto(details.getPhoto());
		hd.setRealName(details.getRealName() + "");
		hd.setUcode(details.getUcode());

		waterfallAdapter = new WaterfallAdapter(getActivity(), shopTitle, 2, hd);
		nameView.setText(details.getRealName() + "");

		updateCollectButton(details.getTechIsCollect());

		if (!TextUtils.isEmpty(details.getShopBackgroundPhoto().getImageUrl())) {
			new Thread(new BackgroundLoader(this)).start();
		}
		if (!TextUtils.isEmpty(details.getPhoto())) {
			ImageLoader.getInstance().displayImage(details.getPhoto(),
					avatarView, AppConfig.roundedAvatarOptions,
					new AvatarLoadListener(this));
		}

		attitudeView.setText(details.getImpressGradeNew());
		professionView.setText(details.getTechnologyGradeNew());
		timeView.setText(details.getSpecialtyGradeNew());
	}

	protected void initListeners() {
		// Runs first; it needs tabClickListener, which getDataFromParams created.
		bindTabs();
		waterfallFlow.setOnRefereshListener(this);
		waterfallFlow.setOnScrollBottomListener(this);
		waterfallFlow.setOnScrollListener(this);
		waterfallFlow.setPositionShowListener(this);
		backView.setOnClickListener(new FinishClickListener(this));
		avatarView.setOnClickListener(new OpenHomePageListener(this));
		praiseLayout.setOnClickListener(new OpenEvaluationListener(this));
		collectView.setOnClickListener(new CollectClickListener(this));
		shareView.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	public void onScrollBottom() {
		// Loads more only when the internal view is taller than 250 and page has not passed
		// maxPage.
		if (waterfallFlow.getInternalGalbeRen().getHeight() > 250) {
			if (page > maxPage) {
				return;
			}
			loadProducts();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_item1, container, false);

		getDataFromParams();
		initHeader();
		bindData();
		initListeners();

		// The listener records the header height on the first pre-draw pass. It remains registered
		// afterwards.
		headerView.getViewTreeObserver().addOnPreDrawListener(
				new PreDrawHeightListener(this));
		
		// The initial load uses the first tab, so tabs must not be empty.
		onTabSelected(0);
		return rootView;
	}

	@Override
	public void onReferesh() {
		// A pull-down refresh always goes back to the first tab at page 1.
		onTabSelected(0);
	}

	public static int resultCode = R.layout.fragment_item1;

}
