/*
 * Offers a choice between getting a code by SMS or by voice and returns that choice to the caller.
 * Each button sets result code UserLoginActivity.layoutId with a "code" extra, 0 for SMS or 1 for
 * voice, and then finishes through interceptBack.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alnedor.R;

public class GetCodeDialogActivity extends BaseActivity implements View.OnClickListener{

	private Button smsButton,voiceButton;
	private LinearLayout rootLayout;
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		smsButton = (Button) findViewById(R.id.btn_get_code_sms);
		voiceButton = (Button) findViewById(R.id.btn_get_code_voice);

		rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitle() {
		smsButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		rootLayout.setOnClickListener(new GetCodeClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_code_sms:
			Intent i_sms = new Intent();
			i_sms.putExtra("code", 0);
			setResult(UserLoginActivity.layoutId, i_sms);
			interceptBack();
			break;
		case R.id.btn_get_code_voice:
			Intent i_voice = new Intent();
			i_voice.putExtra("code", 1);
			setResult(UserLoginActivity.layoutId, i_voice);
			interceptBack();
			break;

		default:
			break;
		}
	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.get_code_dialog_layout);
		super.onCreate(savedInstanceState);
		// Full screen width, with the height fitted to the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		interceptBack();
		return true;
	}

}
