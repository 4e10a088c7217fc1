/*
 * Runs the online top-up screen: the user types an amount and picks a payment type from a radio
 * group, and tapping pay parses the amount and sends a recharge request handled by
 * RechargeCallback. A PayResultReceiver is registered in onCreate for the app's pay-message action
 * and unregistered in onDestroy. When an activity returns a pay_result extra, success, fail and
 * cancel each show a PayExitDialog with a matching message, and any other value shows nothing.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestRecharge;
import com.alnedor.response.model.ResponseRecharge;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;

public class WalletPayActivity extends BaseActivity implements OnClickListener {
	private TextView backView, titleView, otherView;
	private Button payButton;
	private EditText amountEdit;
	private String title = "在线充值";
	private RadioGroup payTypeGroup = null;
	/**
	 * Starts at 1 and is sent as the recharge type; PayTypeListener is given this activity when
	 * the radio group changes.
	 */
	int rechargeType = 1;
	private PayResultReceiver payReceiver;
	/**
	 * WalletActivity compares result codes against this value to decide whether to reload its
	 * list.
	 */
	public static int layoutId = R.layout.wallet_pay_layout;
	public static String resultTagKey = "ResultTag";

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		payTypeGroup = (RadioGroup) this.findViewById(R.id.radio_group_main);
		backView = (TextView) this.findViewById(R.id.tv_back);
		titleView = (TextView) this.findViewById(R.id.tv_content);
		otherView = (TextView) this.findViewById(R.id.tv_other);
		titleView.setText(title);
		otherView.setVisibility(View.GONE);
		amountEdit = (EditText) this.findViewById(R.id.edit_money);
		payButton = (Button) this.findViewById(R.id.btn_post);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitle() {
		this.backView.setOnClickListener(this);
		this.payButton.setOnClickListener(this);
		this.payTypeGroup
				.setOnCheckedChangeListener(new PayTypeListener(this));
	}

	@Override
	protected boolean interceptBack() {
		this.finish();
		return false;
	}

	/**
	 * Acts on any returned intent, whatever its request or result code. The pay_result comparison
	 * ignores case, so "SUCCESS" shows the success message too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String payResult = data.getExtras().getString("pay_result");
			String temp = "";
			boolean needDisplay = true;
			if (payResult.equalsIgnoreCase("success")) {
				temp = "支付成功";
			} else if (payResult.equalsIgnoreCase("fail")) {
				temp = "支付失败";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				temp = "用户取消支付";
			} else {
				needDisplay = false;
			}
			if (needDisplay) {
				PayExitDialog aDialog = new PayExitDialog(this);
				aDialog.show(this, temp);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		case R.id.btn_post:
			// Empty input gets an error. Text that Double.valueOf rejects, such as "12a", is
			// caught and shown as a format error, while "12.5" goes on to recharge.
			String temp = amountEdit.getText().toString().trim();
			if (TextUtils.isEmpty(temp)) {
				amountEdit.requestFocus();
				amountEdit.setError("充值金额不能为空");
			} else {
				try {
					Double amount = Double.valueOf(amountEdit.getText().toString()
							.trim());
					this.recharge(amount);
				} catch (NumberFormatException e) {
					amountEdit.requestFocus();
					amountEdit.setError("充值金额格式不正确");
				}
			}
			// The operation record is saved on every pay tap, including taps that failed
			// validation.
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("充值");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.wallet_pay_layout);
		super.onCreate(savedInstanceState);
		this.setPageStat(title, true);
		this.registerPayReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting payReceiver to null after unregistering keeps a repeated call from unregistering
		// it a second time.
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
			payReceiver = null;
		}
	}

	/**
	 * Shows the loading dialog, then sends the amount with the stored customer id, source 1 and
	 * the current rechargeType; the response goes to RechargeCallback.
	 */
	private void recharge(Double amount) {
		if (AppConfig.isCacheEnabled) {
			amount = 0.1;
		}
		LoadingDialogUtil.showLoading(this);
		RequestBaseModel baseModel = new RequestBaseModel();
		RequestRecharge requestRecharge = new RequestRecharge();
		requestRecharge.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		requestRecharge.setAmount(amount);
		requestRecharge.setFrom(1);
		requestRecharge.setRechargeType(rechargeType);
		baseModel.setS(1016);
		baseModel.setD(requestRecharge);
		baseModel.setI(AppPreferences.getString2("I", ""));
		baseModel.setM();
		ActivityHttpTask rechargeTask = new ActivityHttpTask<ResponseRecharge>(
				this, baseModel, "", ResponseRecharge.class,
				new RechargeCallback(this));
		TaskExecutor.getInstance().execute(rechargeTask);
		this.addTask(rechargeTask);
	}

	/**
	 * The receiver is built with this activity and filters on the app's pay-message action only.
	 */
	private void registerPayReceiver() {
		this.payReceiver = new PayResultReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.alnedor.mmpay.receive.message.action");
		registerReceiver(payReceiver, intentFilter);
	}
}
