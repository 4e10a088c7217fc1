/*
 * Shows the messages of one feedback thread, chosen by the feedBackId intent extra, as a
 * chat-style list, and lets the user add a reply. Refreshes and load-more both run loadMessages,
 * whose reply goes to FeedbackChildListCallback. sendMessage posts a reply and hands the plain
 * text and timestamp it sent to FeedbackSendCallback. messageList is the data of
 * ChatMsgViewAdapter. refreshList redraws from it, closes the loading dialog, and shows the reply
 * bar only while the thread has messages.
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

public class FeedBackSonListActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener,OnLoadListener{
	private TextView backButton;
	private TextView titleView;
	private TextView otherView;
	private Button sendButton;

	EditText messageInput;

	ReflashLoadListView listView;

	ChatMsgViewAdapter chatAdapter;
	/**
	 * Read once in initData. A missing extra gives 0, which is still sent as the thread id in both
	 * requests.
	 */
	private int feedBackId;

	private String pageTitle = "意见反馈";

	List<FeedbackChild> messageList = new ArrayList<FeedbackChild>();
	private View emptyView;
	private RelativeLayout bottomBar;

	@Override
	protected void initData() {
		feedBackId = getIntent().getIntExtra("feedBackId", 0);
	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.empty);
		backButton = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		otherView = (TextView) findViewById(R.id.tv_other);
		titleView.setText("意见反馈");
		otherView.setVisibility(View.GONE);

		listView = (ReflashLoadListView) findViewById(R.id.xListView);

		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);

		// Multi-line text with top gravity and no horizontal scrolling, so long replies wrap
		// downward instead of scrolling sideways.
		messageInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		messageInput.setGravity(Gravity.TOP);
		messageInput.setSingleLine(false);
		messageInput.setHorizontallyScrolling(false);


	}

	@Override
	protected void initListener() {
		chatAdapter = new ChatMsgViewAdapter(this, messageList);
		listView.setAdapter(chatAdapter);
	}

	@Override
	protected void initTitle() {
		backButton.setOnClickListener(this);
		otherView.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setAutoLoadMore(false);
		// Load-more is disabled, and onLoadMore would rerun the same full fetch as onRefresh
		// anyway.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
	}

	/**
	 * 获取反馈消息列表
	 * */
	private void loadMessages() {
		// Unlike sendMessage, this sends without a network check or loading dialog. The list's
		// refresh indicator is the only progress shown.
		RequestBaseModel request = new RequestBaseModel();
		RequetFeedBackSonList req = new RequetFeedBackSonList();
		req.setFeedBackId(feedBackId);
		request.setD(req);
		request.setS(1044);
		request.setI(AppPreferences.getString2("I", ""));
		request.setM();
		ActivityHttpTask task = new ActivityHttpTask(
				FeedBackSonListActivity.this, request, "",
				ResponseFeedbackChildList.class, new FeedbackChildListCallback(this));
		TaskExecutor.getInstance().execute(task);
		addTask(task);
	}

	/**
	 * 发送子反馈
	 * */
	private void sendMessage() {
		if (!NetworkUtil.isNetworkAvailable(FeedBackSonListActivity.this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		} else {
			// The text and timestamp are captured once and passed to both the request and
			// FeedbackSendCallback, so both see identical values.
			final String msg = messageInput.getText().toString().trim();
			final String createTime = DateUtils.currentDateTime();
			// The network test runs first, so offline even blank input shows only the network
			// toast.
			if (TextUtils.isEmpty(msg)) {
				ToastUtil.showToast("反馈内容不能为空");
			}else{
				LoadingDialogUtil.showLoading(FeedBackSonListActivity.this);
				RequestBaseModel request = new RequestBaseModel();
				RequestFeedBackCreateSon req = new RequestFeedBackCreateSon();
				// Only the request carries the Base64Encoder form. The callback gets msg as typed,
				// trimmed.
				req.setFeedBackContent(Base64Encoder.encode(msg.getBytes()));
				req.setFeedBackId(feedBackId);
				req.setCreateTime(createTime);
				request.setD(req);
				request.setS(1042);
				request.setI(AppPreferences.getString2("I", ""));
				request.setM();
				ActivityHttpTask task = new ActivityHttpTask(
						FeedBackSonListActivity.this, request, "",
						ResponseBase.class, new FeedbackSendCallback(this,msg,createTime));
				TaskExecutor.getInstance().execute(task);
				addTask(task);
			}
		}
	}

	/**
	 * 刷新消息列表
	 * */
	final void refreshList(){
		// Closes the loading dialog that sendMessage opens before its request.
		LoadingDialogUtil.dismissLoading();
		chatAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();
		// Example: with 0 messages the empty view shows and the reply bar is hidden, so no reply
		// can be typed. With 1 or more messages the bar comes back.
		if(messageList.size()>0){
			emptyView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// 刷新
		loadMessages();
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		loadMessages();
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			// 返回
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
		// The content view is set before super.onCreate so that the findViewById calls in the init
		// methods find their views.
		setContentView(R.layout.feedback_layout_list);
		super.onCreate(savedInstanceState);
		super.setPageStat(pageTitle, true);
		// Keeps the keyboard closed on entry even though the page has an input field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// listView must be assigned by initView by now. This starts the first refresh.
		listView.startRefreshing();
	}



}
