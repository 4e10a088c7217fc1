/*
 * Runs a phone-number and SMS-code login screen. Tapping the code button checks the number, starts
 * the button's countdown and sends an SMS-code request, and tapping submit checks both fields
 * before sending a login request. Both requests are built the same way, as a RequestBaseModel
 * queued on the shared TaskExecutor and registered with addTask. Their responses go to
 * SmsCodeCallback and LoginCallback. codeMode decides whether the helper button triggers the code
 * request directly or first opens GetCodeDialogActivity, whose answer comes back through
 * onActivityResult and AutoClickRunnable.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.GetValidateCodeButton;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCode;
import com.alnedor.request.model.RequestLogin;
import com.alnedor.response.model.ResponseCode;
import com.alnedor.response.model.ResponseLogin;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.PhoneValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserLoginActivity extends BaseActivity implements OnClickListener {
	private TextView backView, titleView, otherView;
	private EditText phoneEdit;
	EditText codeEdit;
	Button postButton;
	private Button getCodeClickButton;
	private CheckBox agreeCheckBox;
	private TextView licenceView;
	private TextView registerTechView;
	GetValidateCodeButton getCodeButton;
	/**
	 * Kept so registerSmsReceiver can replace an earlier registration and onDestroy can unregister
	 * it; null until registerSmsReceiver runs.
	 */
	private BroadcastReceiver smsReceiver;
	private String title = "快速登录";
	/**
	 * Read from the launching intent's FromTag extra in initData.
	 */
	int fromTag;
	/**
	 * Also serves as the only result code that onActivityResult acts on.
	 */
	public static int layoutId = R.layout.user_login_layout;
	public static String resultCodeKey = "ResultCode";
	/**
	 * 0 makes the helper button click getCodeButton directly; any other value opens
	 * GetCodeDialogActivity first.
	 */
	int codeMode = 0;

	/**
	 * Returns the first substring of str that matches patternStr, or null when str is null or
	 * empty or nothing matches; for example "code 4821 sent" with "\\d{4}" gives "4821". The
	 * pattern is compiled again on every call.
	 */
	String matchPattern(String str, String patternStr) {
		String resultString = null;
		if (!TextUtils.isEmpty(str)) {
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(str);
			if (matcher.find()) {
				resultString = matcher.group();
			}
		}
		return resultString;
	}

	/**
	 * Shows the loading dialog, then sends the phone text with codeFlag as the report type;
	 * codeFlag comes from getCodeButton's tag, and SmsCodeCallback receives the same flag along
	 * with this activity.
	 */
	private void requestSmsCode(int codeFlag) {
		LoadingDialogUtil.showLoading(this);
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestCode requestCode = new RequestCode();
		baseModel.setS(1002);
		// Unlike login(), the number is not trimmed here, matching the untrimmed text that the
		// btn_get_code case validates.
		requestCode.setData(phoneEdit.getText().toString());
		requestCode.setReportType(codeFlag);
		baseModel.setD(requestCode);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask sendCodeTask = new ActivityHttpTask<ResponseCode>(
				this, baseModel, "", ResponseCode.class,
				new SmsCodeCallback(this, codeFlag));
		TaskExecutor.getInstance().execute(sendCodeTask);
		this.addTask(sendCodeTask);
	}

	/**
	 * Checks the fields in order and stops at the first failure, giving that field focus and an
	 * error message; login() runs only when the phone passes PhoneValidator and the trimmed code
	 * is non-empty.
	 */
	@SuppressLint("NewApi")
	private void check() {
		if (!PhoneValidator.isValidPhone(phoneEdit.getText().toString())) {
			phoneEdit.requestFocus();
			phoneEdit.setError("手机号码格式错误");
			return;
		}
		if (codeEdit.getText().toString().trim().isEmpty()) {
			codeEdit.requestFocus();
			codeEdit.setError("验证码不能为空");
			return;
		}
		login();
	}

	/**
	 * 注册短信广播
	 */
	final void registerSmsReceiver() {
		// Listens for the SMS_RECEIVED broadcast at the highest priority an IntentFilter accepts,
		// so this receiver comes early among ordered receivers.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(Integer.MAX_VALUE);
		// Any previous receiver is unregistered first, so calling this twice never leaves two
		// receivers registered.
		if (smsReceiver != null)
			unregisterReceiver(smsReceiver);
		smsReceiver = new SmsCodeReceiver2(this);
		registerReceiver(smsReceiver, intentFilter);
	}

	/**
	 * Opens the registration agreement page in WebViewActivity and passes FromTag 8.
	 */
	private void openAgreement() {
		Intent goWebView = new Intent(this, WebViewActivity.class);
		goWebView.putExtra("url", "http://wap.example/RegistrationAgreement.html");
		goWebView.putExtra("FromTag", 8);
		startActivity(goWebView);
	}

	/**
	 * Sends the trimmed phone and code, the stored city name (or the default_city resource when
	 * none is stored) and download source 0; LoginCallback handles the response.
	 */
	private void login() {
		LoadingDialogUtil.showLoading(this);
		RequestBaseModel baseModel = new RequestBaseModel();
		baseModel.setS(1001);
		RequestLogin requestLogin = new RequestLogin();
		requestLogin.setCellphone(phoneEdit.getText().toString().trim());
		requestLogin.setVcode(codeEdit.getText().toString().trim());
		requestLogin.setCityName(AppPreferences.getString2(
				AppPreferences.cityName, getString(R.string.default_city)));
		requestLogin.setDownloadFrom(0);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setD(requestLogin);
		baseModel.setM();
		ActivityHttpTask loginTask = new ActivityHttpTask<ResponseLogin>(this,
				baseModel, "", ResponseLogin.class, new LoginCallback(this));
		TaskExecutor.getInstance().execute(loginTask);
		this.addTask(loginTask);
	}

	@Override
	protected void initData() {
		fromTag = getIntent().getIntExtra("FromTag", 0);
	}

	@Override
	protected void initView() {
		backView = (TextView) this.findViewById(R.id.tv_back);
		titleView = (TextView) this.findViewById(R.id.tv_content);
		otherView = (TextView) this.findViewById(R.id.tv_other);
		titleView.setText(title);
		otherView.setVisibility(View.GONE);
		phoneEdit = (EditText) this.findViewById(R.id.edit_phone);
		codeEdit = (EditText) this.findViewById(R.id.edit_code);
		getCodeButton = (GetValidateCodeButton) this
				.findViewById(R.id.btn_get_code);
		getCodeClickButton = (Button) this.findViewById(R.id.btn_get_code_click);
		postButton = (Button) this.findViewById(R.id.btn_post);
		agreeCheckBox = (CheckBox) this.findViewById(R.id.checkBox1);
		licenceView = (TextView) this.findViewById(R.id.tv_licence);
		registerTechView = (TextView) this.findViewById(R.id.tv_register_tech);
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Every click listener is attached here, since initListener is empty; the agreement checkbox
	 * gets its own AgreementCheckListener.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initTitle() {
		this.backView.setOnClickListener(this);
		this.getCodeButton.setOnClickListener(this);
		getCodeClickButton.setOnClickListener(this);
		this.postButton.setOnClickListener(this);
		this.licenceView.setOnClickListener(this);
		this.registerTechView.setOnClickListener(this);
		// 协议条款打勾时监听事件
		this.agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}

	/**
	 * Hides the soft keyboard through backView before finishing, then returns false.
	 */
	@Override
	protected boolean interceptBack() {
		KeyboardUtil.hideKeyboard(backView);
		this.finish();
		return false;
	}

	/**
	 * Only a result whose code equals layoutId is handled. Its code extra goes to
	 * AutoClickRunnable, which is posted on a new Handler and so runs after this callback returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == layoutId) {
			int code = data.getExtras().getInt("code");
			Handler h = new Handler();
			h.post(new AutoClickRunnable(this, code));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		// The helper button does nothing while getCodeButton is disabled. It sets the tag to 0
		// first, and that tag becomes the codeFlag in requestSmsCode.
		case R.id.btn_get_code_click:
			if (getCodeButton.isEnabled()) {
				getCodeButton.setTag(0);
				if (codeMode == 0) {
					getCodeButton.performClick();
				} else {
					// Request code 1; the dialog's answer is read in onActivityResult.
					startActivityForResult(new Intent(UserLoginActivity.this,
							GetCodeDialogActivity.class), 1);
				}
			}
			break;
		case R.id.btn_get_code:
			// Validation comes before the countdown, so an invalid number neither starts it nor
			// sends a request. The cast below needs the tag to hold an Integer, as the helper
			// button case sets it.
			if (!PhoneValidator.isValidPhone(phoneEdit.getText().toString())) {
				phoneEdit.requestFocus();
				phoneEdit.setError("手机号码格式错误");
				return;
			}
			getCodeButton.startCountDown();
			requestSmsCode((Integer) getCodeButton.getTag());
			// Queues the constant "2", the page title and the action label, then hands whatever
			// takePendingUrls returns to saveInitRecord.
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("获取手机验证码");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;
		case R.id.btn_post:
			KeyboardUtil.hideKeyboard(postButton);
			// The operation record below is saved whether or not check() let the login through.
			check();
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("登录");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;

		case R.id.tv_licence:
			openAgreement();
			break;
		case R.id.tv_register_tech:
			startActivity(new Intent(this, RegisterTechVerificationActivity.class));
			break;
		case R.id.tv_other:
			// 金额明细列表
			openActivity(WalletActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.user_login_layout);
		super.onCreate(savedInstanceState);
		this.setPageStat(title, true);
	}

	@Override
	protected void onDestroy() {
		// Unregisters only when registerSmsReceiver ran, because Android throws
		// IllegalArgumentException for a receiver that was never registered.
		if (smsReceiver != null)
			unregisterReceiver(smsReceiver);
		super.onDestroy();
	}
}
