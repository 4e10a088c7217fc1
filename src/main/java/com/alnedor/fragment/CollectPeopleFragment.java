/*
 * Displays the current customer's collected technicians in a waterfall list, and shows an empty
 * view when the list has nothing to show. onCreateView inflates the layout, looks up the views,
 * builds the adapter, registers this fragment as refresh and scroll-bottom listener, then puts the
 * list into its refreshing state. Each refresh callback calls requestCollectList, which sends only
 * one request at a time because of the isLoading flag. onRequestFinished clears that flag and ends
 * the refresh animation.
 */
package com.alnedor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.R;
import com.alnedor.adapter.WaterfallCollectPeopleAdapter;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCollectPeople;
import com.alnedor.response.model.ResponseCollectPeople;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.galberen.OnScrollBottomListener;
import com.lornenor.scrollview.PullRefreshScrollView.OnRefereshListener;
import com.solraria.WaterfallFlow;

/**
 * 收藏的技师
 */
@SuppressLint("InflateParams")
public class CollectPeopleFragment extends BaseFragment implements View.OnClickListener, OnScrollBottomListener,OnRefereshListener{
	public static String title="我的收藏";
	private View rootView;
	WaterfallFlow listView;
	WaterfallCollectPeopleAdapter adapter;
	private View emptyView;
	
	/**
	 * True from the moment a request is sent until onRequestFinished runs; while it is true,
	 * requestCollectList does nothing, so repeated pulls cannot start overlapping requests.
	 */
	private boolean isLoading = false;
	
	/**
	 * Decides from the adapter's item count alone: 0 items hides the footer and shows the empty
	 * view, while 1 or more hides the empty view.
	 */
	void updateEmptyView(int nLoadResult){
		int nItemCount=adapter.getCount();
		if (nItemCount > 0) {
			emptyView.setVisibility(View.GONE);
		}else{
			listView.hideFootView();
			emptyView.setVisibility(View.VISIBLE);
		}
	}
		
	private void requestCollectList(){
		if(!isLoading){			
			isLoading=true;
			
			RequestBaseModel baseModel=new RequestBaseModel();
			RequestCollectPeople data=new RequestCollectPeople();
			// The customer id comes from preferences and falls back to an empty string when none
			// is stored.
			data.setCId(AppPreferences.getString2(AppPreferences.customerId,""));
			
			baseModel.setD(data);
			baseModel.setS(1051);
			baseModel.setI(AppPreferences.getString2("I",""));
			baseModel.setM();
			
			ActivityHttpTask task = new ActivityHttpTask<ResponseCollectPeople>(
					getActivity(),
					baseModel,
					"",
					ResponseCollectPeople.class,
					new CollectPeopleCallback(this));
			TaskExecutor.getInstance().execute(task);
			addRequest(task);
		}
	}
	
	
	/**
	 * The only place that clears isLoading; if it is not reached after a request, every later
	 * refresh is silently dropped. It is package-private and final, so code in this package can
	 * call it but subclasses cannot override it.
	 */
	final void onRequestFinished(){
		isLoading=false;
		LoadingDialogUtil.dismissLoading();
		listView.refreshOver();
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
		adapter=new WaterfallCollectPeopleAdapter(getActivity(),title,1,null);
	}

	protected void bindListeners() {
		listView.setOnRefereshListener(this);
		listView.setOnScrollBottomListener(this);
	}
	
	@Override
	public void onScrollBottom() {
		
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Order matters: findViews needs rootView, createAdapter and bindListeners run after the
		// views exist, and the refresh starts last.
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
		requestCollectList();	
	}
}
