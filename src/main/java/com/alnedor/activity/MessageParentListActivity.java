/*
 * Shows a pull-to-refresh list of feedback subjects for the stored customer, and reloads it when
 * FeedBackActivity reports a change. onCreate starts a refresh on the list view, and both refresh
 * and load-more call requestSubjects. That method either shows a toast and stops when offline, or
 * queues an HTTP task whose MessageListCallback receives the response. updateListState then
 * redraws the adapter, closes both list indicators and toggles the empty view from the size of
 * feedbackList.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.FeedBackParentAdapter;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.FeedbackSubjectListRes;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestFeedBackCreate;
import com.alnedor.response.model.ResponseFeedbackSubjectList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageParentListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadListener{
	private TextView backText , contentText , otherText;
	private FeedBackParentAdapter adapter;
	private ReflashLoadListView loadListView;
	private View emptyView;
	private TextView emptyText;
	/**
	 * The same list object is passed to the adapter in initListener, and its size alone decides
	 * whether updateListState shows the empty view.
	 */
	List<FeedbackSubjectListRes> feedbackList = new ArrayList<FeedbackSubjectListRes>();
	private String content = "";
	/**
	 * Must run after initView and initListener, since it uses adapter, loadListView, emptyView and
	 * emptyText; both the refresh and the load indicator are closed whichever one was active. With
	 * an empty list, state 1 or 3 picks the first text and any other state picks the second; the
	 * offline path below passes 1.
	 */
	void updateListState(int state){
		adapter.notifyDataSetChanged();
		loadListView.onRefreshComplete();
		loadListView.onLoadComplete();
		if(feedbackList.size() > 0){
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			// states 1 and 3 come from a refresh attempt
			if(state == 1 || state == 3){
				emptyText.setText("\u4e0b\u62c9\u53ef\u4ee5\u5237\u65b0\u54e6");
			}else{
				emptyText.setText("\u60a8\u8fd8\u6ca1\u6709\u7559\u8a00\u54e6");
			}
			
		}
	}
	
	private void requestSubjects(){
		// When offline no task is queued, so updateListState(1) is called here to close the
		// refresh indicator and show the empty view.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			updateListState(1);
			return;
		}
		RequestBaseModel requestModel = new RequestBaseModel();
		RequestFeedBackCreate req = new RequestFeedBackCreate();
		// A missing customer id is sent as an empty string rather than skipping the request.
		req.setCustomerId(AppPreferences.getString2(AppPreferences.customerId,""));
		req.setFeedBackSubjectType(2);
		requestModel.setD(req);
		requestModel.setS(1043);
		requestModel.setI(AppPreferences.getString2("I", ""));
		requestModel.setM();
		// The response is parsed as ResponseFeedbackSubjectList and handed to MessageListCallback,
		// which is given this activity; addTask registers the task only after it has been started.
		ActivityHttpTask task = new ActivityHttpTask<>(this, requestModel, "", ResponseFeedbackSubjectList.class, new MessageListCallback(this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		loadListView = (ReflashLoadListView) findViewById(R.id.xListView);
		loadListView.setOnRefreshListener(this);
		loadListView.setOnLoadListener(this);
		// Only pull-to-refresh is enabled here; load-more is switched off.
		loadListView.setCanRefresh(true);
		loadListView.setAutoLoadMore(false);
		loadListView.setCanLoadMore(false);
		backText = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);
		otherText = (TextView) findViewById(R.id.tv_other);
		contentText.setText(content);
		otherText.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		adapter = new FeedBackParentAdapter(this, feedbackList);
		loadListView.setAdapter(adapter);
	}

	@Override
	protected void initTitle() {
		backText.setOnClickListener(this);
		otherText.setOnClickListener(this);
		loadListView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		requestSubjects();
	}

	@Override
	public void onLoadMore() {
		// Same request as onRefresh: there is no paging, so the whole subject list is fetched
		// again.
		requestSubjects();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the returned Intent is present, carries FeedBackActivity.resultCode
		// and has EXTRA_IS_CHANGE set to true; requestCode is not checked.
		if(data != null && resultCode == FeedBackActivity.resultCode){
			boolean isChange = data.getBooleanExtra(FeedBackActivity.EXTRA_IS_CHANGE, false);
			if(isChange){
				loadListView.startRefreshing();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and loadListView must already be assigned when
		// startRefreshing runs, or that call throws a NullPointerException.
		setContentView(R.layout.feedback_parent_list);
		super.onCreate(savedInstanceState);
		super.setPageStat(content, true);
		loadListView.startRefreshing();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
