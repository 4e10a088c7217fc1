/*
 * Shows the messages of one feedback thread, chosen by the feedBackId Intent extra, and lets the
 * user post a reply. initData reads the thread id and whether the reply bar may appear. onCreate
 * hides the keyboard and starts a refresh, which requests the child list with service code 1044
 * and hands the result to MessageChildListCallback. Sending Base64-encodes the trimmed input,
 * posts it with code 1042 under a loading dialog, and passes the text and timestamp to
 * MessageSendCallback. updateView clears the dialog and both list indicators, then sets the
 * visibility of the empty view and the bottom input bar.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.ChatMsgViewAdapter;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.FeedbackChild;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestFeedBackCreateSon;
import com.alnedor.request.model.RequetFeedBackSonList;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.response.model.ResponseFeedbackChildList;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.DateUtils;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageSonListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadListener{
	/**
	 * Intent extra key read in initData; when that extra is false, updateView keeps the bottom
	 * reply bar hidden.
	 */
	public static String KEY_IS_CAN_SHOW = "isCanShow";
	private RelativeLayout bottomLayout;
	private TextView backText , contentText , otherText;
	private Button sendButton;
	EditText inputEdit;
	ReflashLoadListView listView;//to show list
	ChatMsgViewAdapter chatAdapter;
	/**
	 * Defaults to 0 when the Intent has no feedBackId extra, and requests are still sent with that
	 * 0.
	 */
	private int feedbackId;
	private View emptyView;
	private String content = "";
	List<FeedbackChild> childList = new ArrayList<FeedbackChild>();
	private boolean canShow = true;
	/**
	 * Unlike the subject list screen, there is no network check here, so the task is queued even
	 * when offline.
	 */
	private void requestChildList(){
		RequestBaseModel requestModel = new RequestBaseModel();
		RequetFeedBackSonList req = new RequetFeedBackSonList();
		req.setFeedBackId(feedbackId);
		requestModel.setD(req);
		requestModel.setS(1044);
		requestModel.setI(AppPreferences.getString2("I", ""));
		requestModel.setM();
		ActivityHttpTask task = new ActivityHttpTask<>(this, requestModel, "", ResponseFeedbackChildList.class, new MessageChildListCallback(this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}
	
	private void sendMessage(){
		// Returns early whenever checkLogin returns true, showing an empty toast.
		if(checkLogin()){
			ToastUtil.showToast("");
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
			return;
		}
		// This local shadows the content field used for the title; the trimmed text is what gets
		// checked, encoded and passed to the callback.
		final String content = inputEdit.getText().toString().trim();
		// Taken before validation, so the time sent and passed to MessageSendCallback is the
		// moment of the tap.
		final String sendTime = DateUtils.currentDateTime();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast("\u53cd\u9988\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			// The dialog opened here is closed in updateView, which dismisses it unconditionally.
			LoadingDialogUtil.showLoading(this);
			RequestBaseModel requestModel = new RequestBaseModel();
			RequestFeedBackCreateSon req = new RequestFeedBackCreateSon();
			// getBytes uses the platform default charset before the bytes are Base64-encoded.
			req.setFeedBackContent(Base64Encoder.encode(content.getBytes()));
			req.setFeedBackId(this.feedbackId);
			req.setCreateTime(sendTime);
			requestModel.setD(req);
			requestModel.setS(1042);
			requestModel.setI(AppPreferences.getString2("I", ""));
			requestModel.setM();
			ActivityHttpTask task = new ActivityHttpTask<>(this, requestModel, "", ResponseBase.class, new MessageSendCallback(this, content, sendTime));
			TaskExecutor.getInstance().execute(task);
			addTask(task);
		}
	}
	
	/**
	 * The reply bar is shown only when the list has entries, canShow is true and a customer id is
	 * stored. An empty list shows the empty view and hides the bar. Example: entries present and
	 * canShow true, but no stored customerId, gives a hidden bar.
	 */
	final void updateView(){
		LoadingDialogUtil.dismissLoading();
		chatAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();
		if(childList.size() > 0){
			emptyView.setVisibility(View.GONE);
			if(canShow){
				bottomLayout.setVisibility(View.VISIBLE);
			}else{
				bottomLayout.setVisibility(View.GONE);
			}
			// A null default tells a missing customer id apart from a stored empty one; this check
			// runs last, so it overrides the canShow branch above.
			if(AppPreferences.getString2(AppPreferences.customerId, null) == null){
				bottomLayout.setVisibility(View.GONE);
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initData() {
		feedbackId = getIntent().getIntExtra("feedBackId", 0);
		// A missing extra defaults to true, so a caller must pass false explicitly to hide the
		// reply bar.
		canShow = getIntent().getBooleanExtra(KEY_IS_CAN_SHOW, true);
	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.empty);
		backText = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);
		otherText = (TextView) findViewById(R.id.tv_other);
		contentText.setText(content);
		otherText.setVisibility(View.GONE);
		listView = (ReflashLoadListView) findViewById(R.id.xListView);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		// Together these four calls turn the input into a top-aligned, wrapping multi-line field.
		inputEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		inputEdit.setGravity(Gravity.TOP);
		inputEdit.setSingleLine(false);
		inputEdit.setHorizontallyScrolling(false);
	}

	@Override
	protected void initListener() {
		chatAdapter = new ChatMsgViewAdapter(this, childList);
		listView.setAdapter(chatAdapter);
	}

	@Override
	protected void initTitle() {
		backText.setOnClickListener(this);
		otherText.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Load-more is disabled, and onLoadMore would only refetch the full thread anyway.
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
	}

	@Override
	public void onRefresh() {
		requestChildList();
	}

	@Override
	public void onLoadMore() {
		requestChildList();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		case R.id.btn_send:
			sendMessage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.feedback_layout_list);
		super.onCreate(savedInstanceState);
		super.setPageStat(content, true);
		// The soft keyboard stays hidden on entry; startRefreshing needs listView, so the view
		// setup must have run before this line.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		listView.startRefreshing();
	}
}
