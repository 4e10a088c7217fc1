/*
 * Shows a category's products as a waterfall list under a header of banners and sort bars, with
 * filter menus, paging and a back-to-top button. onCreateView builds the views and puts the list
 * into its refreshing state. Each pull-to-refresh or scroll to the bottom calls loadProducts,
 * which sends the current page and filters, and onLoadFinished clears the loading flag it sets.
 * The sort, type, price, page and label fields are shared with the listener and callback classes
 * of this package. A handler turns the banner pages on a timer that runs between onResume and
 * onStop.
 */
package com.alnedor.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.BannerAdapter;
import com.alnedor.adapter.MenuAdapter;
import com.alnedor.adapter.WaterfallAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.BannerIndicator;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.model.AdveModel;
import com.alnedor.model.PopMenu;
import com.alnedor.neviga.activity.ProductActivity;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestProducList;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.galberen.OnPositionShownListener;
import com.galberen.OnScrollBottomListener;
import com.galberen.OnScrollListener;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;
import com.solraria.WaterfallFlow;

import java.util.List;
import java.util.UUID;

/**
 * Acts as its own click, scroll, position and refresh listener; bindListeners and initViews
 * register it on the list and the bars.
 */
public class ProductListFragment extends Fragment implements View.OnClickListener, OnScrollBottomListener,
		OnScrollListener, OnPositionShownListener, OnRefereshListener {

	public static String productCategoryIdKey = "ProductCategoryId";
	public static String titleKey = "title_str";

	private RelativeLayout orderAllLayout;
	private RelativeLayout orderStyleLayout;
	private RelativeLayout orderPriceLayout;
	
	private TextView productTypeChangeText;
	TextView orderAllText;
	TextView orderStyleText;
	TextView orderPriceText;
	
	private LinearLayout buyLayout;
	private ImageView scrollTopButton;
	private TextView emptyText;
	private View emptyView;

	WaterfallFlow waterfallList;
	WaterfallAdapter adapter;

	
	TextView bannerOrderAllText;
	TextView bannerOrderStyleText;
	TextView bannerOrderPriceText;
	ViewPager bannerPager;
	View bannerView;
	View headerView;
	/**
	 * Height in pixels of the banner header, filled once by MeasureHeightListener; it stays 0
	 * until then, which keeps onScrollOffset idle.
	 */
	int headerHeight;
	boolean headerMeasured;

	PopupWindow popupMenu;

	AlnedorApplication app;

	/**
	 * Milliseconds between banner page turns, and also the delay before the first turn.
	 */
	int bannerIntervalMs = 5000;

	/**
	 * Page to request next, starting at 1. onReferesh resets it, and whether it is 1 decides
	 * whether a load ends as a refresh or as a load-more.
	 */
	int pageNo = 1;
	/**
	 * Upper page bound checked in onScrollBottom before more is loaded.
	 */
	int totalPages = 1;
	int sortType = 0; // 排序类型
	int priceSortType = 0; // 价格排序
	int productTypeId = 0; // 作品类型
	/**
	 * Labels of the chosen menu items, put back on a rebuilt banner only when the matching value
	 * is not 0.
	 */
	String allSortLabel = "";
	String styleSortLabel = "";
	String priceSortLabel = "";
	String title = "作品";
	/**
	 * Set by loadProducts and cleared by onLoadFinished, so loadProducts sends nothing while a
	 * request is in flight.
	 */
	private boolean loading = false;
	private String categoryName = "";

	private int productType = 1;
	/**
	 * Random id made in onCreate and sent with every request from this instance.
	 */
	private String sortGuid;
	private View rootView;
	/**
	 * Auto-scroll handler, bound to the looper of the thread that creates the fragment.
	 */
	private Handler bannerHandler = new BannerAutoScrollHandler(this);
	
	/**
	 * Posts the delayed scroll to top.
	 */
	Handler mainHandler = new Handler();

	/**
	 * Banner data kept so that initBannerView can show it again when the header is rebuilt;
	 * onCreateView clears it.
	 */
	List<AdveModel> banners;

	int categoryId;

	/**
	 * Also stores categoryId and productType in the arguments, which onCreate reads back.
	 */
	public ProductListFragment(int categoryId, String categoryName,
			int productType) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.productType = productType;
		Bundle args = new Bundle();
		args.putInt("categoryId", categoryId);
		args.putInt("productType", productType);
		setArguments(args);
	}

	/** The system's way back after a restore; onCreate takes the values from the arguments. */
	public ProductListFragment() {
	}

	/**
	 * Toggles a popup menu: a tap while one is showing only closes it. xoff picks the placement,
	 * with 1 right under parent and 2 under parent shifted down by parent's top. type goes to the
	 * item listener, where onClick uses 1 for sort, 2 for product type and 3 for price.
	 */
	final void showPopupMenu(View parent, int xoff, List<PopMenu> menus,
			int type) {
		if (popupMenu != null && popupMenu.isShowing()) {
			dismissPopupMenu();
			return;
		}

		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popmenu_layout, null);
		ListView listMenu = (ListView) layout
				.findViewById(R.id.list_menu);
		listMenu.setAdapter(new MenuAdapter(getActivity(), menus));
		listMenu.setOnItemClickListener(new PopMenuItemClickListener(this, type, menus));

		// The window and its content take focus so that the content view receives key events for
		// BackKeyListener.
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		popupMenu = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupMenu.setFocusable(true);
		popupMenu.getContentView().setOnTouchListener(new FocusResetTouchListener(this));
		popupMenu.getContentView().setOnKeyListener(new BackKeyListener(this));

		if (xoff == 1) {// 分类浮窗状态
			popupMenu.showAsDropDown(parent);
		} else if (xoff == 2) {
			int top = parent.getTop();
			popupMenu.showAsDropDown(parent, 0, parent.getTop());
		}
	}

	/**
	 * Rebuilds the banner pager from the ad list; null data changes nothing.
	 */
	void showBanners(List<AdveModel> data) {
		if (data == null) {
			return;
		}

		// Each URL sits at the same index as its ad, so 3 ads fill urls[0] to urls[2].
		String[] bannerUrls = new String[data.size()];

		for (int i = 0; i < data.size(); i++) {
			bannerUrls[i] = data.get(i).getAdPicUrl();
		}

		// Views of the previous pager are dropped before the pager is looked up again in the
		// current banner view.
		if (bannerPager != null)
			bannerPager.removeAllViews();

		bannerPager = (ViewPager) bannerView
				.findViewById(R.id.banner_pager);
		BannerIndicator bannerIndicator = (BannerIndicator) bannerView
				.findViewById(R.id.bannerIndicator);
		bannerIndicator.setCount(data.size());

		BannerAdapter bannerAdapter = new BannerAdapter(getActivity(),
				bannerUrls, data, title);
		bannerPager.setAdapter(bannerAdapter);

		// The page listener and the timer start only for a non-empty list, so an empty banner
		// never turns.
		if (data.size() > 0) {
			bannerPager.setCurrentItem(0);
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this, bannerIndicator));
			bannerHandler.sendEmptyMessageDelayed(BannerAutoScrollHandler.DELAY_MESSAGE_ID,
					bannerIntervalMs);
		}
	}

	/**
	 * Inflates a fresh banner header with its own sort bar, which mirrors the top bar. It writes
	 * to orderAllText and the other top-bar texts, so initViews must have set them first.
	 */
	private void initBannerView() {
		if (bannerView != null) {
			((ViewGroup) bannerView).removeAllViews();
		}
	
		bannerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.banner_layout, null);

		headerView = bannerView.findViewById(R.id.frame1);
		
		RelativeLayout bannerOrderAllLayout = (RelativeLayout) bannerView
				.findViewById(R.id.relative_order_all);
		RelativeLayout bannerOrderStyleLayout = (RelativeLayout) bannerView
				.findViewById(R.id.relative_order_style);
		RelativeLayout bannerOrderPriceLayout = (RelativeLayout) bannerView
				.findViewById(R.id.relative_order_price);
		bannerOrderAllText = (TextView) bannerView
				.findViewById(R.id.tv_order_all);
		bannerOrderStyleText = (TextView) bannerView
				.findViewById(R.id.tv_order_style);
		bannerOrderPriceText = (TextView) bannerView
				.findViewById(R.id.tv_order_price);

		// Cached banners are shown right away; otherwise the pager is set up later, when
		// showBanners is called with data.
		if (banners != null) {
			showBanners(banners);
		}

		bannerOrderAllLayout.setOnClickListener(new OrderAllClickListener(this));
		bannerOrderStyleLayout
				.setOnClickListener(new OrderStyleClickListener(this));
		bannerOrderPriceLayout
				.setOnClickListener(new ApFilterClickListener(this));

		// A value of 0 means nothing is chosen, so the default texts stay; e.g. sortType 2 puts
		// allSortLabel on both bars.
		if (sortType != 0) {
			orderAllText.setText(allSortLabel);
			bannerOrderAllText.setText(allSortLabel);
		}

		if (productTypeId != 0) {
			orderStyleText.setText(styleSortLabel);
			bannerOrderStyleText.setText(styleSortLabel);
		}
		if (priceSortType != 0) {
			orderPriceText.setText(priceSortLabel);
			bannerOrderPriceText.setText(priceSortLabel);
		}
	}

	private void setupPlaceholder() {
	}

	/**
	 * Shows or hides the empty view after a first-page load. State 1 shows the no-data tip, and
	 * state 2 shows the refresh tip with a tap to retry. Later pages and other states leave the
	 * view alone.
	 */
	final void updateEmptyState(int state) {
		LogUtils.logMessage("count--->" + adapter.getCount());
		int count = adapter.getCount();
		switch (state) {
		case 1:
			if (pageNo != 1)
				return;
			if (count > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				waterfallList.hideFootView();
				emptyView.setVisibility(View.VISIBLE);
				emptyText.setText(AppConfig.noDataTip);
			}

			break;
		case 2:
			if (pageNo != 1)
				return;
			if (count > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				waterfallList.hideFootView();
				emptyText.setText(AppConfig.refreshTip);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setOnClickListener(new EmptyRetryListener(this));
			}
			break;
		}
	}

	/**
	 * Must follow initViews, which sets the list and buttons that this method registers on.
	 */
	private void bindListeners() {
		waterfallList.setOnRefereshListener(this);
		waterfallList.setOnScrollBottomListener(this);
		waterfallList.setOnScrollListener(this);
		waterfallList.setPositionShowListener(this);
		scrollTopButton.setOnClickListener(this);
		rootView.findViewById(R.id.rel_product_type).setOnClickListener(this);
		rootView.findViewById(R.id.img_back).setOnClickListener(this);
		productTypeChangeText.setOnClickListener(this);
	}

	/**
	 * Returns true only when a showing menu was closed, so a caller can tell whether the event was
	 * used.
	 */
	final boolean dismissPopupMenu() {
		if (popupMenu != null && popupMenu.isShowing()) {
			popupMenu.dismiss();
			return true;
		} else {
			return false;
		}
	}

	final void refreshList() {
		waterfallList.setToRefreshing();
	}

	/**
	 * Sends one request for pageNo with the current sort, price, type, category and sortGuid, and
	 * returns at once while a request is in flight. The callback is given the same request body.
	 */
	private void loadProducts() {

		if (loading) {
			return;
		}

		loading = true;
		RequestBaseModel request = new RequestBaseModel();
		RequestProducList requestBody = new RequestProducList();

		requestBody.setPage(pageNo);
		requestBody.setSort(sortType);
		requestBody.setPriceSort(priceSortType);
		requestBody.setProductTypeId(this.productTypeId);
		requestBody.setProductCategoryId(this.categoryId);
		requestBody.setSortGuid(sortGuid);

		request.setD(requestBody);
		request.setI(AppPreferences.getString2("I", ""));
		request.setS(1003);
		request.setM();

		ActivityHttpTask<ResponseProducList> productListTask = new ActivityHttpTask<ResponseProducList>(
				getActivity(), request, "", ResponseProducList.class,
				new ProductListCallback2(this, requestBody));

		TaskExecutor.getInstance().execute(productListTask);
	}

	/**
	 * Clears the loading flag, closes the loading dialog and ends the list's busy state: the
	 * pull-to-refresh state for page 1, the load-more state otherwise.
	 */
	final void onLoadFinished() {

		loading = false;
		LoadingDialogUtil.dismissLoading();
		if (pageNo == 1) {
			waterfallList.refreshOver();
		} else {
			waterfallList.getMoreOver();
		}
	}

	/**
	 * Finds the views and wires the top bar. The top-bar texts are set before initBannerView
	 * writes to them, and the banner header is appended to the list before the list enters its
	 * refreshing state.
	 */
	protected void initViews() {

		productTypeChangeText = (TextView) rootView
				.findViewById(R.id.tv_producttype_change);
		
		productTypeChangeText.setVisibility(View.GONE);

		// productType 1 shows 定制作品 and any other value shows 普通作品; the text is hidden just above.
		productTypeChangeText.setText(productType == 1 ? "定制作品" : "普通作品");
		
		emptyView = rootView.findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);

		scrollTopButton = (ImageView) rootView
				.findViewById(R.id.img_scroll_top);

		orderAllLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative_order_all);
		orderStyleLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative_order_style);
		orderPriceLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative_order_price);
		orderAllText = (TextView) rootView.findViewById(R.id.tv_order_all);
		orderStyleText = (TextView) rootView.findViewById(R.id.tv_order_style);
		orderPriceText = (TextView) rootView.findViewById(R.id.tv_order_price);
		orderAllLayout.setOnClickListener(this);
		orderStyleLayout.setOnClickListener(this);
		orderPriceLayout.setOnClickListener(this);

		buyLayout = (LinearLayout) rootView.findViewById(R.id.buy);

		initBannerView();

		// A list from an earlier view loses its children before the new list is looked up.
		if(waterfallList != null){
			waterfallList.removeAllViews();
		}
		
		waterfallList = (WaterfallFlow) rootView
				.findViewById(R.id.list1);

		waterfallList.hideFootView();
		waterfallList.setCanPullDown(true);
		waterfallList.appendView(bannerView);
		
		// The adapter starts with no data.
		adapter = new WaterfallAdapter(getActivity(), title, 1, null);

		waterfallList.setToRefreshing();
	}

	/**
	 * Shows the floating sort bar once the list has scrolled past the header. With headerHeight
	 * 400, an offset of 450 shows it and 300 hides it; before the header is measured nothing
	 * changes.
	 */
	@Override
	public void onScrollOffset(int dis) {

	    if (headerHeight > 0) {
	        if (dis > headerHeight) {
	            if (!buyLayout.isShown()) {
	                buyLayout.setVisibility(View.VISIBLE);
	            }
	        } else {
	            if (buyLayout.isShown()) {
	                buyLayout.setVisibility(View.GONE);
	            }
	        }
	    }	
	}


	/**
	 * Position 36 or beyond shows the back-to-top button and 35 or below hides it; the isShown
	 * checks skip redundant visibility changes.
	 */
	@Override
	public void onPositionShown(int position) {
		if (position > 35) {
			if (!scrollTopButton.isShown()) {
				scrollTopButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (scrollTopButton.isShown()) {
				scrollTopButton.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Loads more only when the list content is taller than 250 px and pageNo has not passed
	 * totalPages; with pageNo 3 and totalPages 3 a load still goes out.
	 */
	@Override
	public void onScrollBottom() {
		if (waterfallList.getInternalGalbeRen().getHeight() > 250
				&& pageNo <= totalPages) {
			loadProducts();
		}
	}

	/**
	 * Top-bar menus drop under buyLayout, the floating bar, with the same type numbers that
	 * showPopupMenu passes on.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_order_all:
			showPopupMenu(buyLayout, 1, app.getSortMenus(), 1);

			break;
		case R.id.relative_order_style:
			showPopupMenu(buyLayout, 1, app.getProTypes(categoryId), 2);

			break;
		case R.id.relative_order_price:
			showPopupMenu(buyLayout, 1, app.getPriceMenus(), 3);

			break;
		case R.id.img_scroll_top:

			// The scroll to top runs 300 ms after the tap.
			mainHandler.postDelayed(new ScrollTopRunnable(this), 300);

			break;

		case R.id.img_back:
			getActivity().finish();

			break;
		// The host must be ProductActivity, or the cast throws.
		case R.id.tv_producttype_change:
			((ProductActivity) getActivity()).switchFragment();

			break;
		default:
			break;
		}
	}

	

	/**
	 * Reads categoryId and productType from the arguments, so the values survive a restore, and
	 * makes a new sortGuid.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryId = getArguments().getInt("categoryId");
		productType = getArguments().getInt("productType");
		
		sortGuid = UUID.randomUUID().toString();
		app = (AlnedorApplication) getActivity().getApplication();
		
        String[] productCategories = getResources().getStringArray(
    			R.array.array_product_category);

    	// categoryId counts from 1: with categoryId 2, title becomes the array's second entry
    	// followed by 作品.
    	if(categoryId <= productCategories.length){
    		title = productCategories[categoryId - 1] + title;
    	}

	}

	/**
	 * Each new view starts with no filters, page 1, no banners and no adapter. The method then
	 * builds the views, binds the listeners and watches the header for its height.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.h_type_production, container,
				false);
		
		sortType = 0;
		priceSortType = 0;
		productTypeId = 0;
		pageNo = 1;
		banners = null;
		adapter = null;

		initViews();
		
		setupPlaceholder();
		
		bindListeners();
		
		// Added after initViews, which sets headerView.
		headerView.getViewTreeObserver().addOnPreDrawListener(new MeasureHeightListener(this));
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	

	/**
	 * While a request runs, the pull is simply ended; otherwise the list restarts from page 1.
	 */
	@Override
	public void onReferesh() {
		if (loading) {
			waterfallList.refreshOver();
			return;
		}
		pageNo = 1;
		loadProducts();
	}

	/**
	 * Restarts banner auto-scroll. The handler clears duplicate messages, so a chain already
	 * started by showBanners does not double.
	 */
	@Override
	public void onResume() {
		super.onResume();
		bannerHandler.sendEmptyMessageDelayed(
				BannerAutoScrollHandler.DELAY_MESSAGE_ID, bannerIntervalMs);
	}

	/**
	 * Stops auto-scroll by removing the queued message.
	 */
	@Override
	public void onStop() {
		super.onStop();
		bannerHandler
				.removeMessages(BannerAutoScrollHandler.DELAY_MESSAGE_ID);
	}
}
