/*
 * Lets a technician choose one main job and any number of second jobs from two lists passed in the
 * starting intent. It starts a fresh static registration record holding the phone number from the
 * intent and the chosen job ids, then opens the details screen. Later sign-up screens read and add
 * to registerInfo, so this screen must run first.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.WorkTypeAdapter;
import com.alnedor.model.TechRegisterInfo;
import com.alnedor.response.model.JobInfoData;
import com.alnedor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterTechWorkTypeActivity extends Activity implements
		OnClickListener {
	private ListView jobListView;

	private List<JobInfoData> mainJobs;
	private List<JobInfoData> secondJobs;

	/**
	 * Shared by all registration screens. Made new each time this screen opens, so nothing of an
	 * earlier attempt is sent with a later one.
	 */
	public static TechRegisterInfo registerInfo = new TechRegisterInfo();

	private void initViews() {
		jobListView = (ListView) this.findViewById(R.id.listView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.register_tech_worktype_layout);
		this.initViews();
		this.setupUi();
		this.bindClickListeners();
	}

	private void setupUi() {
		String phone = this.getIntent().getStringExtra("phone");
		registerInfo = new TechRegisterInfo();
		registerInfo.setCellPhoneNumber(phone);
		// Both lists arrive as serializable extras; the adapter shows them, and submitJobs reads
		// isChecked back from these same lists.
		mainJobs = (List<JobInfoData>) this.getIntent().getSerializableExtra(
				"mainjob");
		secondJobs = (List<JobInfoData>) this.getIntent().getSerializableExtra(
				"secondjob");
		this.findViewById(R.id.tv_back).setVisibility(View.GONE);
		TextView titleView = (TextView) findViewById(R.id.tv_content);
		titleView.setText("选择服务类别");

		jobListView.setAdapter(new WorkTypeAdapter(this, mainJobs, secondJobs));
	}

	private void bindClickListeners() {
		this.findViewById(R.id.tv_left).setOnClickListener(this);
		this.findViewById(R.id.tv_right).setOnClickListener(this);
	}

	/**
	 * Takes the first checked main job only; -1 means none is checked, and the user is told to
	 * choose one. After that, every checked second job id is collected, and the list may be empty.
	 */
	private void submitJobs() {
		int mainJobId = -1;
		for (JobInfoData mainJob : mainJobs) {
			if (mainJob.isChecked()) {
				mainJobId = mainJob.getCategoryId();
				break;
			}
		}
		if (mainJobId == -1) {
			ToastUtil.showToast("请选择主职业");
		} else {
			List<Integer> jobIds = new ArrayList<Integer>();
			for (JobInfoData jobInfo : secondJobs) {
				if (jobInfo.isChecked()) {
					jobIds.add(jobInfo.getCategoryId());
				}
			}

			registerInfo.setMainJob(mainJobId);
			registerInfo.setSecondJobList(jobIds);
			Intent intent = new Intent(this, RegisterTechDetailActivity.class);
			startActivity(intent);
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
			this.submitJobs();
			break;
		default:
			break;
		}
	}

}
