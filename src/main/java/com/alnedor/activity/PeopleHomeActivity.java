/*
 * Shows a technician's shop page in a CustomViewPager and loads the technician's details with a
 * 1006 request built from the Ucode and product category in the launching intent. When
 * PeopleHomePageActivity returns with its result code, the PeopleDetails it sends back are pushed
 * into every PeopleHomeFragment page of the pager.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.CustomViewPager;
import com.alnedor.fragment.PeopleHomeFragment;
import com.alnedor.model.PeopleDetails;
import com.alnedor.model.ProductType;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.neviga.activity.Hregister;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestPeopleDetail;
import com.alnedor.response.model.ResponsePeopleDetail;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PeopleHomeActivity extends BaseActivity {

	private String title = "技师店铺";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.people_home_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(title, true);

		// No request and no loading dialog when the Ucode extra is missing or empty.
		if (!TextUtils.isEmpty(ucode)) {
			LoadingDialogUtil.showLoading(this);
			requestDetail(ucode);
		}

	}

	@Override
	protected void initData() {
		ucode = getIntent().getStringExtra("Ucode");

		// Defaults to category 0 when the extra is absent; the value is sent as is in the detail
		// request.
		productCategoryId = getIntent().getIntExtra(Hregister.PRODUCT_CATEGORY_ID, 0);

	}

	@Override
	protected void initView() {

		viewPager = (CustomViewPager) findViewById(R.id.pager1);

	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	private String ucode;
	CustomViewPager viewPager;
	int productCategoryId;

	/**
	 * The body carries the customer id from AppPreferences, the ucode as data and the product
	 * category under service code 1006; PeopleDetailCallback receives the reply.
	 */
	private void requestDetail(String u) {
		RequestBaseModel body = new RequestBaseModel();
		RequestPeopleDetail q = new RequestPeopleDetail();
		q.setCId(AppPreferences.getString2(AppPreferences.customerId, ""));
		q.setData(u);
		q.setProductCategoryId(productCategoryId);
		body.setD(q);

		body.setS(1006);

		SharedPreferences prefs = getSharedPreferences("alnedor", MODE_PRIVATE);
		// Reads "I" straight from the "alnedor" preferences file. It is empty when absent.
		String i = prefs.getString("I", "");

		body.setI(i);
		body.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponsePeopleDetail>(this,
				body, "", ResponsePeopleDetail.class,
				new PeopleDetailCallback(this));
		TaskExecutor.getInstance().execute(task);

	}

	PeopleDetails details;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// PeopleHomePageActivity sets this code only together with an intent holding
		// PeopleDetails, so data is expected here. A null details value is skipped rather than
		// handed to the fragments.
		if (resultCode == PeopleHomePageActivity.resultCode) {
			PeopleDetails temp = (PeopleDetails) data.getExtras()
					.getSerializable("PeopleDetails");

			// Every page that is a PeopleHomeFragment receives the same updated details; other
			// fragments are left alone.
			List<Fragment> list = pagerFragments(viewPager);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof PeopleHomeFragment) {
					PeopleHomeFragment peopleHomeFragment = (PeopleHomeFragment) list
							.get(i);
					if (temp != null){
						peopleHomeFragment.setDetails(temp);
					}
				}

			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	static List<ProductType> productTypes = new ArrayList<ProductType>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The activity is removed from the application's list after the base class has finished
		// its own teardown.
		AlnedorApplication.getInstance().removeActivity(this);
	}

}
