/*
 * Shows a paged waterfall of ads for the ad id passed in the AdId extra. onCreate puts the
 * waterfall into its refreshing state. onReferesh resets page to 1 and calls loadAds, which sends
 * a page request only when none is in flight; the loading flag blocks overlapping requests until
 * finishLoad clears it. Reaching the bottom requests more while page is at most maxPage.
 * updateEmptyState picks the empty-view text from a request code, and a scroll-to-top button
 * appears past position 35.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.WaterfallAdapter;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestAdList;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.ResponseAdList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;
import com.galberen.OnPositionShownListener;
import com.galberen.OnScrollBottomListener;
import com.galberen.OnScrollListener;
import com.solraria.WaterfallFlow;

public class WebDataActivity extends BaseActivity implements OnClickListener,
		OnScrollBottomListener, OnScrollListener, OnPositionShownListener,
		OnRefereshListener {
	WaterfallAdapter adapter;
	private ImageView scrollTopView;
	private View emptyView;
	private TextView emptyText;
	WaterfallFlow waterfallFlow;
	WebView webView;
	private int adId;
	/**
	 * Page sent by loadAds, starting at 1; onScrollBottom loads only while page is at most
	 * maxPage.
	 */
	int page = 1;
	int maxPage = 1;
	private String title = "广告";
	/**
	 * True from the moment loadAds sends a request until finishLoad runs. While it is true,
	 * loadAds does nothing and onReferesh ends the pull at once.
	 */
	private boolean loading = false;
	boolean refreshing = false;
	Handler handler = new Handler();
	// 接收外部传入的参数
	public static String adIdKey = "AdId";

	@Override
	public void onScrollOffset(int offset) {
	}

	/**
	 * Acts only on page 1, and a non-empty adapter always hides the empty view. When the adapter
	 * is empty, code 1 shows the no-data tip, and code 2 shows the refresh tip and makes the empty
	 * view clickable through RefreshClickListener. For example, code 2 on page 1 with 0 items
	 * shows the refresh tip. Other codes do nothing.
	 */
	final void updateEmptyState(int requestCode) {
		int count = adapter.getCount();
		switch (requestCode) {
		case 1:
			if (page == 1) {
				if (count <= 0) {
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
				if (count <= 0) {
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

	/**
	 * Puts the waterfall into its refreshing state, as onCreate does.
	 */
	final void startRefresh() {
		waterfallFlow.setToRefreshing();
	}

	@Override
	public void onPositionShown(int position) {
		// Position 36 and beyond shows the scroll-to-top button, and 35 or below hides it; the
		// isShown checks skip visibility changes that are already in effect.
		if (position > 35) {
			if (!this.scrollTopView.isShown()) {
				this.scrollTopView.setVisibility(View.VISIBLE);
			}
		} else {
			if (this.scrollTopView.isShown()) {
				this.scrollTopView.setVisibility(View.GONE);
			}
		}
	}

	private void loadAds() {
		if (!this.loading) {
			this.loading = true;
			RequestBaseModel baseModel = new RequestBaseModel();
			RequestAdList requestAdList = new RequestAdList();
			requestAdList.setPage(page);
			requestAdList.setAdId(adId);
			baseModel.setD(requestAdList);
			baseModel.setI(AppPreferences.getString2("I", ""));
			baseModel.setS(1049);
			baseModel.setM();
			ActivityHttpTask adTask = new ActivityHttpTask<ResponseAdList>(
					this, baseModel, "", ResponseAdList.class, new WebDataCallback(
							this));
			TaskExecutor.getInstance().execute(adTask);
			this.addTask(adTask);
		}
	}

	/**
	 * Clears the loading guard and dismisses the dialog, then ends the indicator that matches the
	 * page: refreshOver for page 1 and getMoreOver for later pages. Until this runs, no other
	 * loadAds call can send.
	 */
	final void finishLoad() {
		this.loading = false;
		LoadingDialogUtil.dismissLoading();
		if (page == 1) {
			waterfallFlow.refreshOver();
		} else {
			waterfallFlow.getMoreOver();
		}
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		this.adId = intent.getIntExtra(adIdKey, 0);
	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		scrollTopView = (ImageView) findViewById(R.id.img_scroll_top);
		waterfallFlow = (WaterfallFlow) findViewById(R.id.list1);
		waterfallFlow.hideFootView();
		waterfallFlow.setCanPullDown(true);
		webView = (WebView) LayoutInflater.from(WebDataActivity.this).inflate(
				R.layout.web_view_layout, null);
		webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
	}

	@Override
	protected void initListener() {
		// The second argument joins title and adId, so ad 7 yields the title followed by "7".
		this.adapter = new WaterfallAdapter(this, title + this.adId,
				1, null);
	}

	@Override
	protected void initTitle() {
		waterfallFlow.setOnRefereshListener(this);
		waterfallFlow.setOnScrollBottomListener(this);
		waterfallFlow.setOnScrollListener(this);
		waterfallFlow.setPositionShowListener(this);
		scrollTopView.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	public void onScrollBottom() {
		// More is requested only when the inner view is taller than 250 pixels and page has not
		// passed maxPage; with maxPage 1 and page 2, nothing loads.
		if (waterfallFlow.getInternalGalbeRen().getHeight() > 250) {
			if (page <= maxPage) {
				loadAds();
			}
		}
	}

	@Override
	protected boolean interceptBack() {
		this.finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.interceptBack();
			break;
		case R.id.img_scroll_top:
			// 滚动到顶部
			this.handler.postDelayed(new ScrollTopRunnable(this), 300);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.web_data_layout);
		this.setPageStat(title, true);
		super.onCreate(savedInstanceState);
		// The first load starts from this refreshing state; in this class, loadAds is reached only
		// through onReferesh and onScrollBottom.
		waterfallFlow.setToRefreshing();
	}

	@Override
	public void onReferesh() {
		// Resets to the first page. A refresh while a load is still running is dropped.
		if (loading) {
			// Ends the pull indicator so it does not keep spinning while the earlier load
			// finishes.
			waterfallFlow.refreshOver();
			return;
		}
		page = 1;
		this.loadAds();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
