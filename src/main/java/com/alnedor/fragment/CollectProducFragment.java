/*
 * Displays the current customer's collected works in a paged waterfall list with pull-to-refresh
 * and load-on-scroll. A pull-down resets currentPage to 1 and sends a request; reaching the bottom
 * sends another while currentPage is within totalPages. The isLoading flag allows a single request
 * in flight. onRequestFinished clears it and ends either the refresh animation or the load-more
 * animation, depending on whether the current page is the first.
 */
package com.alnedor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.R;
import com.alnedor.adapter.WaterfallCollectProducAdapter;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestProducList;
import com.alnedor.response.model.ResponseProducList;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.galberen.OnScrollBottomListener;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;
import com.solraria.WaterfallFlow;

/**
 * 收藏的作品
 */
public class CollectProducFragment extends BaseFragment implements View.OnClickListener, OnScrollBottomListener,OnRefereshListener{
	public static String title="我的收藏";
	private View rootView;
	WaterfallFlow listView;
	WaterfallCollectProducAdapter adapter;
	private View emptyView;
	
	/**
	 * Sent as the page number on every request; this class only ever sets it back to 1, and both
	 * updateEmptyView and onRequestFinished branch on whether it equals 1.
	 */
	int currentPage=1;
	int totalPages=1;
	
	private boolean isLoading = false;
	
	Handler handler = new Handler();
	
	void updateEmptyView(int nLoadResult){
		int nItemCount=adapter.getCount();
		// Result codes 1 and 2 behave the same and only touch the empty view on the first page.
		// With currentPage 1 and 0 items, the footer is hidden and the empty view shown; with
		// currentPage 3, nothing changes. Any other code leaves the views as they are.
		switch (nLoadResult) {
		case 1:
			if(currentPage==1){//刷新
				if (nItemCount > 0) {
					emptyView.setVisibility(View.GONE);
				}else{
					listView.hideFootView();
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			if(currentPage==1){//刷新
				if (nItemCount > 0) {
					emptyView.setVisibility(View.GONE);
				}else{
					listView.hideFootView();
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}
		
	private void requestProductList(){
		if(!isLoading){			
			isLoading=true;
			
			RequestBaseModel baseModel=new RequestBaseModel();
			RequestProducList data=new RequestProducList();
			data.setCustomerId(AppPreferences.getString2(AppPreferences.customerId,""));
			data.setPage(currentPage);
			
			baseModel.setD(data);
			baseModel.setS(1003);
			baseModel.setI(AppPreferences.getString2("I",""));
			baseModel.setM();
			
			ActivityHttpTask task = new ActivityHttpTask<ResponseProducList>(
					getActivity(),
					baseModel,
					"",
					ResponseProducList.class,
					new CollectProducCallback(this));
			TaskExecutor.getInstance().execute(task);
			addRequest(task);
		}
	}
	
	
	/**
	 * Clears isLoading so the next refresh or scroll can request again, and picks which list
	 * animation to stop from currentPage.
	 */
	final void onRequestFinished(){
		isLoading=false;
		LoadingDialogUtil.dismissLoading();
		if(currentPage==1){
			listView.refreshOver();	
		}else{
			listView.getMoreOver();	
		}
	}	

	public void startRefresh() {
		listView.setToRefreshing();
	}
	
	protected void setupHeader() {

	}

	protected void findViews() {
		emptyView = rootView.findViewById(R.id.empty);
		listView = (WaterfallFlow)rootView.findViewById(R.id.list1);
		listView.hideFootView();
		listView.setCanPullDown(true);
		
	}

	protected void createAdapter() {
		adapter=new WaterfallCollectProducAdapter(getActivity(),title,1);
	}

	protected void bindListeners() {
		listView.setOnRefereshListener(this);
		listView.setOnScrollBottomListener(this);
	}
	
	@Override
	public void onScrollBottom() {
		// Requests only when the internal view is taller than 250 and the page is within range.
		// For example, currentPage 2 with totalPages 2 requests, but currentPage 3 does not;
		// isLoading still blocks a second call.
		final int nItemHeight=listView.getInternalGalbeRen().getHeight();
		if(nItemHeight>250){
			if(currentPage<=totalPages){
				requestProductList();
			}
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_collect_layout, container, false);
		setupHeader();
		findViews();
		createAdapter();
		bindListeners();
		listView.setToRefreshing();
		return rootView;
	}

	@Override
	public void onReferesh() {
		// A refresh arriving while a request is running only stops the pull animation, instead of
		// resetting currentPage in the middle of a request.
		if(isLoading){
			listView.refreshOver();
			return;
		}
		currentPage=1;
		requestProductList();	
	}
}
