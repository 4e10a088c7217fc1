/*
 * Shows the user's feedback threads in a pull-to-refresh list, along with a web page whose address
 * comes from the commonProblem preference. A refresh runs loadSubjects, whose reply goes to
 * FeedbackListCallback. refreshUi redraws from feedbackList, the same list object handed to the
 * adapter. Tapping the message box opens FeedBackActivity for a result, and a returned isChange
 * flag starts another refresh. List taps, tab changes and web page events go to separate classes
 * that each receive this activity.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.FeedBackParentAdapter;
import com.alnedor.application.AlnedorApplication;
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
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackParentListActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener,OnLoadListener{
	private TextView backButton;
	private TextView titleView;
	private FeedBackParentAdapter adapter;
	private View emptyView;
	private TextView emptyText;

	private ReflashLoadListView listView;

	private RadioGroup radioGroup;
	FrameLayout frameLayout;
	WebView webView;

	EditText messageInput;

	private String pageTitle = "意见反馈";

	/**
	 * This exact object is passed to FeedBackParentAdapter in initListener. refreshUi decides
	 * between the list and the empty view from its size.
	 */
	List<FeedbackSubjectListRes> feedbackList = new ArrayList<FeedbackSubjectListRes>();


	boolean isWebLoaded = false;
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		webView = (WebView) findViewById(R.id.webView);
		messageInput = (EditText) findViewById(R.id.et_msg);

		listView = (ReflashLoadListView) findViewById(R.id.xListView);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setCanRefresh(true);
		// Load-more is turned off, and onLoadMore would rerun the same full request as onRefresh
		// anyway.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);

		backButton = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		titleView.setText(pageTitle);

	}

	@Override
	protected void initListener() {
		adapter = new FeedBackParentAdapter(this,
				feedbackList);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initTitle() {
		backButton.setOnClickListener(this);
		messageInput.setOnClickListener(this);
		listView.setOnItemClickListener(new FeedbackItemClickListener(this));
		radioGroup.setOnCheckedChangeListener(new FeedbackTabCheckListener(this));
	}

	private void loadSubjects() {
		if (!NetworkUtil.isNetworkAvailable(FeedBackParentListActivity.this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			// Passing 1 ends the list indicators and, if the list is empty, shows the
			// pull-to-refresh hint so the user can retry once online.
			refreshUi(1);
		} else {
			RequestBaseModel request = new RequestBaseModel();
			RequestFeedBackCreate req = new RequestFeedBackCreate();
			req.setCustomerId(AppPreferences.getString2(
					AppPreferences.customerId, ""));
			req.setFeedBackSubjectType(1);
			request.setD(req);
			request.setS(1043);
			request.setI(AppPreferences.getString2("I", ""));
			request.setM();
			// No loading dialog is shown here. Progress is the list's own refresh indicator, which
			// refreshUi ends through onRefreshComplete.
			ActivityHttpTask task = new ActivityHttpTask(
					FeedBackParentListActivity.this, request, "",
					ResponseFeedbackSubjectList.class, new FeedbackListCallback(this));
			TaskExecutor.getInstance().execute(task);
			addTask(task);
		}

	}

	/**
	 * 刷新界面
	 * @param requestType 为1或3时空列表提示下拉刷新
	 * */
	final void refreshUi(int requestType){
		// Both list indicators are stopped on every call, whichever one started the request.
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();
		// Example: an empty list with requestType 1 or 3 shows "下拉可以刷新哦", and an empty list with 2
		// shows "您还没有反馈哦". Any items hide the empty view whatever the type.
		if (feedbackList.size() > 0) {
			emptyView.setVisibility(View.GONE);

		} else {
			emptyView.setVisibility(View.VISIBLE);
			if (requestType == 1 || requestType == 3) {
				emptyText.setText("下拉可以刷新哦");
			} else {
				emptyText.setText("您还没有反馈哦");
			}
		}
	}

	@Override
	public void onRefresh() {
		// 刷新
		loadSubjects();
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		loadSubjects();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A refresh needs both a non-null intent and result code 11. A plain exit from
		// FeedBackActivity with isChanged false sets no result, so nothing is reloaded.
		if(data != null){
			if(resultCode == FeedBackActivity.resultCode){
				if(data.getBooleanExtra(FeedBackActivity.EXTRA_IS_CHANGE, false)){
					// Goes through the list view, as onCreate does, rather than calling
					// loadSubjects directly.
					listView.startRefreshing();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			// 返回
			interceptBack();
			break;
		case R.id.btn_post:
			// Records the same three-part operation trail as FeedBackActivity's submit, with a
			// different last entry.
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(pageTitle);
			AlnedorApplication.getInstance().addPendingUrl("充值");
			OperatingRecordManager
					.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			break;
		case R.id.et_msg:
			Intent intent = new Intent(FeedBackParentListActivity.this,FeedBackActivity.class);
			// Request code 0 is not checked in onActivityResult; only the result code and the
			// extra decide the outcome.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}

	}

	@SuppressLint("JavascriptInterface")
	final void initWebView() {
		// The whole setup is skipped once isWebLoaded is true.
		if (!isWebLoaded) {
			webView.getSettings().setJavaScriptEnabled(true);
			// The address is read from the commonProblem preference, defaulting to "".
			webView.loadUrl(AppPreferences.getString2(
					AppPreferences.commonProblem, ""));
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new FeedbackWebViewClient(this));
			// Page scripts reach the holder as window.alnedor. On API 17+ only its
			// @JavascriptInterface methods are callable.
			webView.addJavascriptInterface(new FeedbackParentListHolder(this),
					"alnedor");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must exist before super.onCreate, because the init methods look up
		// views with findViewById.
		setContentView(R.layout.feedback_parent_list);
		super.onCreate(savedInstanceState);
		super.setPageStat(pageTitle, true);
		// listView must already be assigned by initView at this point. This starts the first load
		// when the screen opens.
		listView.startRefreshing();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
