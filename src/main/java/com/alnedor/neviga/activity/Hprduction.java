/*
 * Home screen: a pull-down waterfall list with an ad banner header above up to five category
 * modules. On resume with no data it binds the cached ResponseIndexType, or starts a refresh when
 * the cache is empty or unreadable. A refresh sends request 1048 with the stored city name, and
 * ProductionCallback receives the reply. bindIndexData builds the banner once, rebuilds the module
 * list and adapter, and caches the reply when called with action 2. With action 1 it starts a
 * refresh if the network is up, so cached content gets replaced.
 */
package com.alnedor.neviga.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.activity.BaseActivity;
import com.alnedor.activity.SearchActivity;
import com.alnedor.adapter.BannerAdapter;
import com.alnedor.adapter.WaterfallProducTypeAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.BannerIndicator;
import com.alnedor.model.AdveModel;
import com.alnedor.model.IndexItemModelT;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestIndexConfig;
import com.alnedor.response.model.MainConfig;
import com.alnedor.response.model.ResponseIndexType;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;
import com.solraria.WaterfallFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the search click itself and the pull-down refresh through onReferesh; bannerHandler
 * drives banner rotation with delayed message 1.
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class Hprduction extends BaseActivity implements OnClickListener,
		OnRefereshListener {

	/**
	 * 首页布局
	 */
	View bannerView; // 广告banner 头部
	ViewPager bannerPager; // 广告pager
	WaterfallFlow waterfallFlow;
	private List<AdveModel> adList;

	private WaterfallProducTypeAdapter productAdapter;
	private List<IndexItemModelT> indexItems;	// 首页列表
	private View emptyView;
	private TextView emptyText;
	// Milliseconds before each banner message 1 is delivered; 5000 means a five-second wait.
	int bannerDelay = 5000;

	private String title = "首页";
	
	public static String categoryIdKey = "ProductCategoryId";
	public static String titleKey = "title_str";
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// Inflated with no parent and appended as the first view of the waterfall, so the banner
		// scrolls with the list.
		bannerView = LayoutInflater.from(this).inflate(R.layout.banner_first_layout, null);
		
		waterfallFlow = (WaterfallFlow) this.findViewById(R.id.list1);
		waterfallFlow.hideFootView();
		waterfallFlow.setCanPullDown(true);
		waterfallFlow.appendView(bannerView);
		
		emptyView = this.findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
	}

	@Override
	protected void initListener() {
		// Starts empty; bindIndexData replaces it on every bind.
		indexItems = new ArrayList<IndexItemModelT>();
		
		// 获取其它数据
		requestMainConfig();
	}

	@Override
	protected void initTitle() {
		waterfallFlow.setOnRefereshListener(this);
	}

	@Override
	protected boolean interceptBack() {
		// Finishes the activity itself and then returns false.
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			openActivity(SearchActivity.class);
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("搜索");
			OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		setContentView(R.layout.h_production);
		super.setPageStat(title, true);
		super.onCreate(paramBundle);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when nothing is shown yet; a resume with data keeps the current list.
		if (productAdapter == null || productAdapter.getCount() <= 0) {
			try {
				// 从缓存获取数据
				ResponseIndexType rType = (ResponseIndexType) AppConfig.getACache(AlnedorApplication.getInstance().getApplicationContext()).getAsObject("HprductionCache");
				if(rType == null){
					waterfallFlow.setToRefreshing();
				}else {
					bindIndexData(rType, 1);
				}
			} catch (Exception e) {
				// Any failure while reading the cache falls back to a network refresh.
				waterfallFlow.setToRefreshing();
			}
		}
		
		// Posted on every resume; onStop removes message 1, so no rotation is pending while
		// stopped.
		bannerHandler.sendEmptyMessageDelayed(1, bannerDelay);
	}

	@Override
	protected void onStop() {
		super.onStop();
		bannerHandler.removeMessages(1);
	}

	private Handler bannerHandler = new BannerHandler(this);

	/**
	 * 设置广告轮播
	 */
	private void setupBanner(List<AdveModel> adList) {
		// Picture urls are kept in the same order as adList, so pager index i matches ad i.
		String[] data = new String[adList.size()];
		for (int i = 0; i < adList.size(); i++) {
			AdveModel adModel = adList.get(i);
			data[i] = adModel.getAdPicUrl();
		}
		bannerPager = (ViewPager) bannerView.findViewById(R.id.banner_pager);
		BannerIndicator bannerIndicator = (BannerIndicator) bannerView.findViewById(R.id.bannerIndicator);
		// The indicator count equals the ad count; for example, 3 ads set a count of 3.
		bannerIndicator.setCount(adList.size());
		bannerPager.setAdapter(new BannerAdapter(this, data,adList, title));
		bannerPager.setCurrentItem(0);
		bannerPager.setOnPageChangeListener(new BannerPageListener(this,bannerIndicator));
		// Starts rotation once the pager has its adapter.
		bannerHandler.sendEmptyMessageDelayed(1, bannerDelay);
	}

	/**
	 * 刷新接口
	 */
	@Override
	public void onReferesh() {
		requestIndex();
	}

	/**
	 * 首页产品请求
	 */
	private void requestIndex(){
		RequestBaseModel requestModel = new RequestBaseModel();
		RequestIndexConfig d=new RequestIndexConfig();
		d.setCityName(AppPreferences.getString2(AppPreferences.cityName, ""));
		requestModel.setD(d);
		requestModel.setI(AppPreferences.getString2("I", ""));
		// Service code 1048, sent with the stored city name and the "I" preference value; setM is
		// called after the other fields are set.
		requestModel.setS(1048);
		requestModel.setM();
		ActivityHttpTask task=new ActivityHttpTask(this,requestModel,"", ResponseIndexType.class,new ProductionCallback(this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}
	/**
	 * 绑数据
	 * @param rType 响应数据
	 * @param action 整型参数
	 */
	void bindIndexData(ResponseIndexType rType, int action) {
		// The banner is built only on the first bind that carries a non-empty ad list; later binds
		// leave it unchanged.
		if(adList == null) {
			if ((rType.getAdList() != null) && (rType.getAdList().size() > 0)) {
				adList = rType.getAdList();
				// 设置广告位
				setupBanner(adList);
			}
		}

		if(rType != null && rType.getIndexModules() != null){
			// Only action 2 writes the cache; action 1 binds data that came from it.
			if(action == 2){
				// 放入缓存
				AppConfig.getACache(AlnedorApplication.getInstance().getApplicationContext()).put("HprductionCache", rType);
			}
			// 添加吗家
			indexItems = new ArrayList<IndexItemModelT>(); 
			IndexItemModelT mjt = rType.getIndexModules().getMJia().getIndexItemModel();
			// Modules are added in a fixed order, each only when its item is present; if getHuLi
			// yields no item, four remain.
			if(mjt != null) {
				indexItems.add(mjt);
			}
			
			//美姐
			IndexItemModelT mJieT = rType.getIndexModules().getMJie().getIndexItemModel();
			if(mJieT != null) {
				indexItems.add(mJieT);
			}
			
			//护理
			IndexItemModelT huliT = rType.getIndexModules().getHuLi().getIndexItemModel();
			if(huliT != null) {
				indexItems.add(huliT);
			}
			
			//化妆
			IndexItemModelT huazhuangT = rType.getIndexModules().getHuaZhuang().getIndexItemModel();
			if(huazhuangT != null) {
				// The last two modules have their image height reduced by 7 before they are added.
				huazhuangT.setImageHigh(huazhuangT.getImageHigh()-7);
				indexItems.add(huazhuangT);
				
			}
			
			//造型
			IndexItemModelT zaoxingT = rType.getIndexModules().getZaoXing().getIndexItemModel();
			if(zaoxingT != null) {
				zaoxingT.setImageHigh(zaoxingT.getImageHigh()-7);
				indexItems.add(zaoxingT);
			}
			
			// 绑定列表数据
			productAdapter = new WaterfallProducTypeAdapter(this, title);
			productAdapter.setDataNoNotify(indexItems);
			waterfallFlow.setAdapter(productAdapter);
			// After cached data is bound and the network is up, a refresh fetches fresh data.
			if(action == 1 && NetworkUtil.isNetworkAvailable(this))
				waterfallFlow.setToRefreshing(); //尚未刷新新的数据
		}else {
			// Reached when the reply or its module group is null.
			ToastUtil.showToast(AppConfig.serverErrorTip);
		}
	}

	/**
	 * 更新空布局的逻辑
	 */
	final void updateEmptyView() {
		// With no data, the empty view shows the refresh tip and refreshes on click.
		if(productAdapter == null || productAdapter.getCount() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyText.setText(AppConfig.refreshTip);
			emptyView.setOnClickListener(new RefreshClickListener(this));
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 完成刷新
	 */
	final void finishRefresh() {
		// Closes both the loading dialog and the pull-down state.
		LoadingDialogUtil.dismissLoading();
		waterfallFlow.refreshOver();
	}

	/**
	 * 获取首页及其它页面的最新配置
	 */
	private void requestMainConfig(){
		Map<String, Object> Dcom = new HashMap<String, Object>();
		Dcom.put("CustomerId", AppPreferences.getString2(AppPreferences.customerId,""));
		// Sends request 1053 with only the stored customer id; MainConfigCallback handles the
		// MainConfig reply.
		RequestBaseModel requestModel = new RequestBaseModel(1053, Dcom);
		ActivityHttpTask task = new ActivityHttpTask(this, requestModel, "", MainConfig.class, new MainConfigCallback(this));
		TaskExecutor.getInstance().execute(task);
	}
	
}
