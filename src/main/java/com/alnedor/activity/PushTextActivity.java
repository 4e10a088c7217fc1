/*
 * Shows a plain text message taken from the intent's "text" extra under a back button, with the
 * content, other and title views hidden.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnedor.R;

public class PushTextActivity extends BaseActivity implements View.OnClickListener{
	private TextView backView;
	private TextView contentView;
	private TextView otherView;
	
	private TextView titleView;
	private TextView textView;
	private String text= "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.push_text_layout);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void initData() {
		// A missing extra leaves text null, which setText shows as empty.
		text = getIntent().getStringExtra("text");
	}

	@Override
	protected void initView() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		otherView = (TextView) findViewById(R.id.tv_other);
		contentView.setVisibility(View.GONE);
		otherView.setVisibility(View.GONE);
		titleView =  (TextView) findViewById(R.id.tv_title);
		titleView.setVisibility(View.GONE);
		textView = (TextView) findViewById(R.id.tv_text);
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void initTitle() {
		backView.setOnClickListener(this);
		textView.setText(text);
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
			this.interceptBack();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Only forwards to super; the new intent's text is not read here.
		super.onNewIntent(intent);
	}
}
