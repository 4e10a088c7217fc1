/*
 * Collects a free-text feedback message and posts it, with device and location details, as one
 * network request. initView binds the views, initListener fills the counter, and initTitle
 * attaches the click and text listeners. Pressing submit records an operation trail. check then
 * validates the text and hands off to submitFeedback, whose reply goes to FeedbackSubmitCallback.
 * interceptBack returns result code 11 with the isChange extra only when isChanged is true, and
 * FeedBackParentListActivity uses that to refresh its list.
 */
package com.alnedor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.base.core.Base64Encoder;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequetFeedBack;
import com.alnedor.response.model.ResponseFeedbackSubjectList;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.DateUtils;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private TextView backButton;
	private TextView titleView;
	private TextView submitButton;
	EditText reasonInput;
	TextView countView;

	int maxLength = 120;

	/**
	 * Custom result code kept static so FeedBackParentListActivity.onActivityResult can compare
	 * against it. It differs from Activity.RESULT_OK (-1).
	 */
	public static int resultCode = 11;

	public static String EXTRA_IS_CHANGE = "isChange";

	private String pageTitle = "意见反馈";

	/**
	 * Package-visible. This class only reads it, in interceptBack, to decide whether a result is
	 * reported.
	 */
	boolean isChanged = false;
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		backButton = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		submitButton = (TextView) findViewById(R.id.tv_other);
		titleView.setText("意见反馈");
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");

		reasonInput = (EditText) findViewById(R.id.et_reason);
		countView = (TextView) findViewById(R.id.tv_count);

	}

	@Override
	protected void initListener() {
		// The counter starts at the full allowance: maxLength 120 plus the empty string gives the
		// text "120".
		countView.setText(maxLength + "");
	}

	@Override
	protected void initTitle() {
		// These calls use fields that initView assigns, so this must run after initView or they
		// hit null.
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonInput.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	protected boolean interceptBack() {
		 // Hides the soft keyboard through backButton's window before the activity finishes.
		 KeyboardUtil.hideKeyboard(backButton);
		 if(isChanged){
			 Intent intent = new Intent();
			 intent.putExtra(EXTRA_IS_CHANGE, isChanged);
			 setResult(resultCode, intent);
		 }
		 // When no setResult call was made, the caller gets Activity.RESULT_CANCELED with no data.
		 // FeedBackParentListActivity skips that case because it checks data for null.
		 finish();
		return false;
	}

	private void check() {
		// Trimming first means input of only spaces, such as "   ", counts as empty and shows the
		// inline error instead of sending.
		if (TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
			reasonInput.requestFocus();
			reasonInput.setError("反馈内容不能为空");
		} else {
			submitFeedback();
		}
	}

	private void submitFeedback() {
		// The offline check comes before the loading dialog, so no dialog is opened when nothing
		// is sent.
		if (!NetworkUtil.isNetworkAvailable(FeedBackActivity.this)) {
			ToastUtil.showToast("网络未连接，请检查网络");
		} else {
			LoadingDialogUtil.showLoading(FeedBackActivity.this);
			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The platform call requires the READ_PHONE_STATE permission.
			String deviceId = tm.getDeviceId();// 取出手机唯一识别码

			String phoneModel = android.os.Build.MODEL; // 手机型号
			String sdkVersion = android.os.Build.VERSION.RELEASE; // 手机系统版本号
			String version = "";
			try {
				// ---get the package info---
				PackageManager pm = getPackageManager();
				PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
				// If the package lookup throws, version stays "" and the request still goes out.
				version = pi.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			String lat = AppPreferences
					.getString2(AppPreferences.lat, "0");
			String lng = AppPreferences.getString2(
					AppPreferences.lng, "0");
			float ftLat = 0;
			float ftLng = 0;
			// Both parses share one try block. With lat "31.2" and lng "abc", ftLat becomes 31.2
			// and ftLng stays 0. A missing preference falls back to "0", which parses to 0.
			try {
				ftLat = Float.valueOf(lat);
				ftLng = Float.valueOf(lng);
			} catch (Exception exce) {
			}
			RequestBaseModel request = new RequestBaseModel();
			request.setS(1041);

			RequetFeedBack Req = new RequetFeedBack();
			// This screen sends an empty ucode. MessageActivity fills it from its launching intent
			// instead.
			Req.setUcode("");
			Req.setAppVeision(version);
			Req.setCellphone(AppPreferences.getString2(
					AppPreferences.cellphone, ""));
			// The content is the trimmed text's bytes, in the platform default charset, passed
			// through Base64Encoder.encode.
			Req.setContent(Base64Encoder.encode(reasonInput.getText().toString()
					.trim().getBytes()));

			Req.setCustomerId(AppPreferences.getString2(
					AppPreferences.customerId, ""));
			Req.setFromType(1);
			Req.setImei(deviceId);
			Req.setCreateTime(DateUtils.currentDateTime());
			Req.setLat(ftLat);
			Req.setLng(ftLng);
			Req.setPhoneType(phoneModel);
			Req.setSdkVersion(sdkVersion);

			request.setI(AppPreferences.getString2("I", ""));
			request.setD(Req);
			request.setM();
			// The reply is parsed as ResponseFeedbackSubjectList and delivered to
			// FeedbackSubmitCallback, which receives this activity.
			ActivityHttpTask task = new ActivityHttpTask(
					FeedBackActivity.this, request, "",
					ResponseFeedbackSubjectList.class, new FeedbackSubmitCallback(this));
			TaskExecutor.getInstance().execute(task);
			addTask(task);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			// 返回
			interceptBack();
			break;
		case R.id.tv_other:
			// 提交反馈
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(pageTitle);
			AlnedorApplication.getInstance().addPendingUrl("提交");
			OperatingRecordManager
					.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			KeyboardUtil.hideKeyboard(submitButton);
			check();
			break;
		default:
			break;
		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because the init methods use findViewById, which
		// returns null until a content view exists.
		setContentView(R.layout.feedback_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(pageTitle, true);
	}	

}
