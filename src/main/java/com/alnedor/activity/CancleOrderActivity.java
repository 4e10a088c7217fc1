/*
 * Collects a cancellation reason for the order whose id arrives in the "OrderId" extra and sends
 * it to the server as service 1012. The reason must be non-empty after trimming. It is
 * Base64-encoded and sent with the order id and the "I" value from the "alnedor" shared
 * preferences. countView starts at maxLength (70), and a LimitTextWatcher is attached to the
 * reason field.
 */
package com.alnedor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.alnedor.request.model.RequestCancleOrder;
import com.alnedor.response.model.ResponseCommon;
import com.alnedor.util.AppConfig;
import com.alnedor.util.KeyboardUtil;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;

/**
 * 取消订单Activity
 **/
public class CancleOrderActivity extends BaseActivity implements View.OnClickListener {
	private String orderId;
	private TextView backButton, titleView, submitButton, noticeView;
	EditText reasonEdit;
	TextView countView;
	/**
	 * Shown as the starting count in countView by initListener.
	 */
	int maxLength = 70;
	private String pageTitle = "取消订单";

	/**
	 * 提交取消原因
	 **/
	private void submitCancel() {
		String reason = reasonEdit.getText().toString().trim();
		// Blank or whitespace-only input keeps the user on the form with an inline error, and no
		// request is sent.
		if (TextUtils.isEmpty(reason)) {
			reasonEdit.requestFocus();
			reasonEdit.setError("请输入取消订单理由");
		} else {
			LoadingDialogUtil.showLoading(this);
			RequestBaseModel baseModel = new RequestBaseModel();
			RequestCancleOrder request = new RequestCancleOrder();
			request.setData(orderId);
			// The untrimmed text is encoded here, so surrounding spaces that passed the trimmed
			// check are still sent; getBytes uses the platform default charset, UTF-8 on Android.
			request.setRemark(Base64Encoder.encode(reasonEdit.getText().toString().getBytes()));
			baseModel.setD(request);
			baseModel.setS(1012);
			// The "I" value is read straight from the "alnedor" preferences file here rather than
			// through AppPreferences.
			SharedPreferences sp = getSharedPreferences("alnedor", Context.MODE_PRIVATE);
			baseModel.setI(sp.getString("I", ""));
			baseModel.setM();
			ActivityHttpTask<ResponseCommon> task = new ActivityHttpTask<ResponseCommon>(CancleOrderActivity.this,
					baseModel, "", ResponseCommon.class, new CancelOrderCallback(this));
			TaskExecutor.getInstance().execute(task);
			// Registering the task with the activity through addTask follows starting it on the
			// executor.
			this.addTask(task);
		}
	}


	@Override
	protected void initData() {
		orderId = getIntent().getStringExtra("OrderId");
	}

	@Override
	protected void initView() {
		noticeView = (TextView) findViewById(R.id.tv_wenan);
		backButton = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		submitButton = (TextView) findViewById(R.id.tv_other);
		titleView.setText("取消订单");
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");
		reasonEdit = (EditText) findViewById(R.id.et_reason);
		countView = (TextView) findViewById(R.id.tv_count);
	}

	@Override
	protected void initListener() {
		countView.setText(maxLength + "");
		noticeView.setText("退款说明：\n" + AppConfig.getOrderCancelTip());

	}

	@Override
	protected void initTitle() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonEdit.addTextChangedListener(new LimitTextWatcher(this));
	}

	@Override
	protected boolean interceptBack() {
		// The keyboard is hidden through the back button's window token before the screen closes.
		KeyboardUtil.hideKeyboard(backButton);
		finish();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				interceptBack();
				break;
			case R.id.tv_other:
				// The operation record below is written on every tap, including when submitCancel
				// stops on an empty reason.
				KeyboardUtil.hideKeyboard(submitButton);
				submitCancel();
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(pageTitle);
				AlnedorApplication.getInstance().addPendingUrl("提交");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cancle_order_layout);
		super.onCreate(savedInstanceState);
		// 设置页统计
		super.setPageStat(pageTitle, true);
	}


}
