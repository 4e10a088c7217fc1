/*
 * Shows product search results in a waterfall grid with pull-to-refresh and load-more on scroll.
 * The first page arrives in the intent as a serialized ResponseProducList along with the keyword.
 * Later pages are requested with service 1003 using page and keyword, and SearchResultCallback
 * feeds the replies back into handleResponse. The loading flag keeps requests from overlapping,
 * and finishLoading closes whichever indicator belongs to the current page.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.WaterfallAdapter;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestProducList;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;
import com.galberen.OnScrollBottomListener;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;
import com.solraria.WaterfallFlow;

/**
 * 搜索结果页面
 * 
 */
@SuppressLint("InflateParams")
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, OnScrollBottomListener,
		OnRefereshListener {
	private String title = "搜索结果";
	
	private TextView backText;
	private TextView contentText;
	private TextView otherText;

	WaterfallFlow waterfall;// 瀑布流
	WaterfallAdapter adapter;// 自定义适配器
	private View emptyView;// 空视图
	/**
	 * page is the number sent in the next request. pageCount comes from the server and bounds
	 * load-more in onScrollBottom.
	 */
	int page = 1;
	int pageCount = 1;
	
	/**
	 * Set by requestPage and cleared only by finishLoading, so each request must end in
	 * handleResponse for loading to resume.
	 */
	private boolean loading;// 是否正在加载数据
	private Handler handler = new Handler();
	private String keyword;// 搜索关键字
	private ResponseProducList response;// 传过来的结果
	
	/**
	 * 更新空状态
	 * @param type 刷新类型
	 */
	void updateEmptyState(int type) {
		// Types 1 and 2 behave the same and type 0 does nothing. The empty view only appears on
		// page 1 with no items, and then the load-more footer is also hidden.
		int count = adapter.getCount();
		switch (type) {
		case 0:
			break;
		case 1:
			if (page == 1) {
				if (count <= 0) {
					waterfall.hideFootView();
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
			break;
		case 2:
			if (page == 1) {
				if (count <= 0) {
					waterfall.hideFootView();
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	/**
	 * 处理获取到的产品列表数据并进行相应的界面处理
	 * @param response 结果
	 */
	void handleResponse(ResponseProducList response) {
		// finishLoading runs first, so the loading flag and the pull or load-more indicator reset
		// even when the response is unusable.
		finishLoading();
		if (response != null && response.getData()!=null) {
			if (page == 1) {
				// 显示正在加载提示
				View unpull = LayoutInflater.from(this).inflate(R.layout.foot_layout, null);
				TextView loading = (TextView) unpull.findViewById(R.id.foot_layout_text);
				loading.setText(R.string.loading);
				waterfall.setNonePullUp(unpull);
				waterfall.smoothScrollTo(0, 0);

				// 继续加载
				handler.postDelayed(new ShowSearchResultRunnable(this, response), 300);
			} else {
				waterfall.showFootView();
				adapter.addData(response.getData());
				pageCount = response.getPageCount();
				// For example, if page is 2 and the server reports 2 pages, the footer spinner is
				// hidden and page becomes 3. onScrollBottom then sees page > pageCount and stops
				// requesting.
				if (pageCount <= page) {
					waterfall.hideFootLoading();
				}
				page++;
			}
		} else {
			// A null response or null data list only shows the server error toast, and page is
			// left unchanged.
			ToastUtil.showToast(AppConfig.serverErrorTip);
		}
	}

	/** 请求下一页 */
	private void requestPage() {
		// Scroll-bottom and refresh can fire while a request is pending, and this guard drops
		// them.
		if (loading == false) {
			loading = true;
			
			RequestBaseModel model = new RequestBaseModel();
			RequestProducList list = new RequestProducList();
			
			list.setPage(page);
			list.setKeyword(keyword);
			model.setD(list);
			model.setS(1003);
			model.setI(AppPreferences.getString2("I", ""));
			model.setM();

			ActivityHttpTask request = new ActivityHttpTask<ResponseProducList>(
					this, model, "", ResponseProducList.class,
					new SearchResultCallback(this));
			TaskExecutor.getInstance().execute(request);
			addTask(request);
		}
	}

	/** 恢复刷新状态 */
	final void finishLoading() {
		loading = false;
		LoadingDialogUtil.dismissLoading();
		// Page 1 corresponds to a pull-down refresh, and any other page to a load-more, so the
		// matching indicator is closed.
		if (page == 1) {
			waterfall.refreshOver();
		} else {
			waterfall.getMoreOver();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.search_result_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(title, true);
		// Uses the response field that initData fills from the intent. A missing extra leads to
		// the server error toast.
		handleResponse(response);
	}

	@Override
	protected void initData() {
		/** 获取搜索关键字 */
		keyword = getIntent().getStringExtra("Keyword");
		
		response = (ResponseProducList) getIntent().getExtras().getSerializable("ResponseProducList");
	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.empty);
		waterfall = (WaterfallFlow) findViewById(R.id.list1);
		
		backText = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);
		otherText = (TextView) findViewById(R.id.tv_other);
		contentText.setText("搜索结果");
		otherText.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		//在没有处理请求到的数据前，隐藏加载更多
		waterfall.hideFootView();
		waterfall.setCanPullDown(true);
		adapter = new WaterfallAdapter(this, title,1,null);
		// The adapter is seeded with the first page carried in the intent, so no request is needed
		// to show initial results.
		adapter.addData(response.getData());
	}

	@Override
	protected void initTitle() {
		backText.setOnClickListener(this);
		waterfall.setOnRefereshListener(this);// 刷新事件回调
		waterfall.setOnScrollBottomListener(this);// 滚动到底事件回调
	}

	/** 滑动到底部 */
	@Override
	public void onScrollBottom() {
		// Loads more only when the inner content is taller than 250 and page has not passed
		// pageCount.
		if (waterfall.getInternalGalbeRen().getHeight() > 250) {
			if (page <= pageCount) {
				requestPage();
			}
		}
	}


	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back://返回键
			interceptBack();
			break;
		}
	}

	@Override
	public void onReferesh() {
		// A refresh during a pending request just closes the pull indicator. Otherwise page resets
		// to 1 and the reply goes through the page-1 branch of handleResponse.
		if (loading) {
			waterfall.refreshOver();
			return;
		}
		page = 1;
		requestPage();
	}

}
