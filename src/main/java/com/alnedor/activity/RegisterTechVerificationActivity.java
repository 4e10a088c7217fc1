/*
 * Runs the phone step of technician sign-up: it validates a phone number, requests an SMS code and
 * then checks the entered code with the server. A code request goes out only when the caller
 * passes ignoreDialog or dialogAccepted is true; otherwise GetCodeDialogActivity opens first. A
 * result from that dialog carrying an int "code" extra comes back through onActivityResult and a
 * posted runnable. Server replies go to callback classes built with this activity, and
 * registerSmsReceiver installs a receiver that is also given this activity.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.custom.view.GetValidateCodeButton;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.JobList;
import com.alnedor.response.model.ResponseBase;
import com.alnedor.response.model.ResponseCode;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.PhoneValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterTechVerificationActivity extends Activity implements
		OnClickListener {
	private EditText phoneInput;
	EditText codeInput;
	GetValidateCodeButton codeButton;

	/**
	 * At most one receiver is registered at a time; it is replaced in registerSmsReceiver and
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver smsReceiver;
	/**
	 * 为 false 时，获取验证码前先打开 GetCodeDialogActivity
	 */
	boolean dialogAccepted = true;

	/**
	 * Returns the first substring that matches pattern, or null when source is null or empty or
	 * nothing matches. For example, source "code 4821" with pattern \d{4} gives "4821". The
	 * pattern is compiled again on each call.
	 */
	String matchPattern(String source, String pattern) {
		String result = null;
		if (!TextUtils.isEmpty(source)) {
			Pattern pmp = Pattern.compile(pattern);
			Matcher mc = pmp.matcher(source);
			if (mc.find()) {
				result = mc.group();
			}
		}
		return result;
	}

	private void initViews() {
		phoneInput = (EditText) this.findViewById(R.id.et_phone);
		codeInput = (EditText) this.findViewById(R.id.et_code);
		codeButton = (GetValidateCodeButton) this.findViewById(R.id.btn_code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.register_tech_verification_layout);
		this.initViews();
		this.setupUi();
		this.bindClickListeners();
	}

	/**
	 * 获取验证码请求
	 */
	void requestVerifyCode(int reportType, boolean ignoreDialog) {
		String phoneNumber = phoneInput.getText().toString();
		if (!PhoneValidator.isValidPhone(phoneNumber)) {
			phoneInput.requestFocus();
			phoneInput.setError("手机号码格式错误");
		} else if (ignoreDialog || dialogAccepted) {
			// The countdown and the loading dialog start before the request is queued; the
			// callback receives reportType along with the reply.
			codeButton.startCountDown();
			// 显示加载提示
			LoadingDialogUtil.showLoading(this);

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ReportType", reportType);
			params.put("CellPhoneNumber", phoneNumber);
			ActivityHttpTask<ResponseCode> httpTask = new ActivityHttpTask<ResponseCode>(
					this, new RequestBaseModel(1061, params), "",
					ResponseCode.class,
					new RegisterTechSendCodeCallback(this, reportType));
			TaskExecutor.getInstance().execute(httpTask);
		} else {
			// Instead of sending anything, opens the dialog for result 1; any request after that
			// depends on what onActivityResult gets back.
			Intent intent = new Intent(this, GetCodeDialogActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Asks for job categories with request 1065 and no body; the phone number goes to the callback
	 * along with the reply.
	 */
	final void loadJobList(String phone) {
		ActivityHttpTask<JobList> httpTask = new ActivityHttpTask<JobList>(
				this, new RequestBaseModel(1065, null), JobList.class,
				new RegisterTechJobListCallback(this, phone));
		TaskExecutor.getInstance().execute(httpTask);
	}

	/**
	 * 初始化界面
	 * 
	 */
	private void setupUi() {
		this.findViewById(R.id.tv_back).setVisibility(View.GONE);
		TextView titleView = (TextView) this.findViewById(R.id.tv_content);
		titleView.setText("注册");
	}

	/**
	 * 绑定各种点击事件
	 */
	private void bindClickListeners() {
		this.findViewById(R.id.tv_left).setOnClickListener(this);
		this.findViewById(R.id.tv_right).setOnClickListener(this);
		codeButton.setOnClickListener(this);
	}

	/**
	 * Trims the phone number and rejects it if it is empty or invalid, rejects an empty code, then
	 * sends both as Cellphone and Vcode with request 1062. The phone number is passed on to the
	 * callback.
	 */
	private void verifyCode() {
		String phoneNumber = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)
				|| !PhoneValidator.isValidPhone(phoneNumber)) {
			phoneInput.requestFocus();
			phoneInput.setError("手机号码格式错误");
			return;
		}
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			codeInput.requestFocus();
			codeInput.setError("验证码不能为空");
			return;
		}
		LoadingDialogUtil.showLoading(this);
		// 组装请求参数
		Map<String, Object> bodyParams = new HashMap<String, Object>();
		bodyParams.put("Cellphone", phoneNumber);
		bodyParams.put("Vcode", code);
		ActivityHttpTask<ResponseBase> httpTask = new ActivityHttpTask<ResponseBase>(
				this, new RequestBaseModel(1062, bodyParams),
				ResponseBase.class,
				new RegisterTechPhoneVerifyCallback(this, phoneNumber));
		TaskExecutor.getInstance().execute(httpTask);
	}

	final void registerSmsReceiver() {
		IntentFilter smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority puts this receiver first among ordered receivers for SMS_RECEIVED.
		smsFilter.setPriority(Integer.MAX_VALUE);
		// Unregistering the previous receiver first means repeated calls never leave two
		// registered.
		if (smsReceiver != null) {
			this.unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SmsCodeReceiver(this);
		this.registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	protected void onDestroy() {
		// The receiver exists only after registerSmsReceiver has run; unregistering a receiver
		// that was never registered would throw IllegalArgumentException.
		if (smsReceiver != null) {
			this.unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code, not the request code, is compared with UserLoginActivity.layoutId; a
		// match requires data to carry extras with an int "code", which is handled by a runnable
		// posted to run after this callback returns.
		if (resultCode == UserLoginActivity.layoutId) {
			Bundle bundle = data.getExtras();
			int codeType = bundle.getInt("code");
			new Handler().post(new VerifyCodeRefreshRunnable(this, codeType));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_left:
			// 返回
			finish();
			break;
		case R.id.tv_right:
			// 下一步
			this.verifyCode();
			break;
		case R.id.btn_code:
			// 这里根据不同情况加载方式不同
			this.requestVerifyCode(0, false);
			break;
		default:
			break;
		}
	}

}
