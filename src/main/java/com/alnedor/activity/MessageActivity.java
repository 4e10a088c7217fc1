/*
 * Collects a message tied to the ucode passed in the launching intent and posts it with the same
 * device, location and request fields as FeedBackActivity. initView binds the views, initListener
 * fills the 120 counter, and initTitle attaches the listeners. Submit records an operation trail,
 * and check rejects blank text. submitMessage sends only when checkLogin returns false and hands
 * the reply to MessageSubmitCallback. On leaving, result code 11 with the isChange extra is set
 * only when isChanged is true.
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

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private TextView backButton;
	private TextView titleView;
	private TextView submitButton;
	EditText reasonInput;
	TextView countView;

	int maxLength = 120;

	/**
	 * Same value, 11, as FeedBackActivity.resultCode but a separate static field, so changing one
	 * does not change the other.
	 */
	public static int resultCode = 11;

	public static String EXTRA_IS_CHANGE = "isChange";

	private String pageTitle = "我要留言";

	boolean isChanged = false;

	/**
	 * getStringExtra gives null when the launching intent has no "ucode" extra, and that null is
	 * what goes into the request.
	 */
	private String ucode;

	@Override
	protected void initData() {
		ucode = getIntent().getStringExtra("ucode");
	}

	@Override
	protected void initView() {
		backButton = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		submitButton = (TextView) findViewById(R.id.tv_other);
		titleView.setText(pageTitle);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");

		reasonInput = (EditText) findViewById(R.id.et_reason);
		countView = (TextView) findViewById(R.id.tv_count);

	}

	@Override
	protected void initListener() {
		countView.setText(maxLength + "");
	}

	@Override
	protected void initTitle() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonInput.addTextChangedListener(new MessageTextWatcher(this));
	}

	@Override
	protected boolean interceptBack() {
		 KeyboardUtil.hideKeyboard(backButton);
		 if(isChanged){
			 Intent intent = new Intent();
			 intent.putExtra(EXTRA_IS_CHANGE, isChanged);
			 setResult(resultCode, intent);
		 }
		 // When isChanged is false no setResult call is made, so the caller gets
		 // Activity.RESULT_CANCELED with no intent.
		 finish();
		return false;
	}

	private void check() {
		// Trimming first means input such as "  " counts as empty and shows the inline error.
		if (TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
			reasonInput.requestFocus();
			reasonInput.setError("反馈内容不能为空");
		} else {
			submitMessage();
		}
	}

	private void submitMessage() {
		// The whole submission sits inside this test. When checkLogin returns true, nothing below
		// runs, not even the network toast.
		if(!checkLogin()){
			if (!NetworkUtil.isNetworkAvailable(MessageActivity.this)) {
				ToastUtil.showToast("网络未连接，请检查网络");
			} else {
				LoadingDialogUtil.showLoading(MessageActivity.this);
				TelephonyManager tm = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = tm.getDeviceId();// 取出手机唯一识别码

				String phoneModel = android.os.Build.MODEL; // 手机型号
				String sdkVersion = android.os.Build.VERSION.RELEASE; // 手机系统版本号
				String version = "";
				try {
					// ---get the package info---
					PackageManager pm = getPackageManager();
					PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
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
				// Both parses share one try block. Lat "31.2" with lng "x" gives 31.2 and 0. A
				// missing preference falls back to "0", which parses to 0.
				try {
					ftLat = Float.valueOf(lat);
					ftLng = Float.valueOf(lng);
				} catch (Exception exce) {
				}
				RequestBaseModel request = new RequestBaseModel();
				request.setS(1041);

				RequetFeedBack Req = new RequetFeedBack();
				// The ucode is the only request field that differs from FeedBackActivity, which
				// sends "" here.
				Req.setUcode(ucode);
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
				ActivityHttpTask task = new ActivityHttpTask(
						MessageActivity.this, request, "",
						ResponseFeedbackSubjectList.class, new MessageSubmitCallback(this));
				TaskExecutor.getInstance().execute(task);
				addTask(task);
			}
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
		// The layout is set before super.onCreate because findViewById in initView returns null
		// without a content view.
		setContentView(R.layout.message_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(pageTitle, true);
	}	

}
