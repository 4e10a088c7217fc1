/*
 * Personal-center menu screen with one click handler, registered on each menu row and on the
 * settings and head images, that dispatches on the view id. Most rows first push three entries
 * into the application's pending-url list: a "2" marker, the page title and the row label. They
 * collect these with takePendingUrls, save them through OperatingRecordManager, then check the
 * network and open the target screen. The hotline row opens the dialer, the about row opens a web
 * page carrying the app version name, and the settings and head images open SettingsActivity
 * without saving a record.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnedor.R;
import com.alnedor.activity.AddressManagerActivity;
import com.alnedor.activity.BaseActivity;
import com.alnedor.activity.DicscountActivity;
import com.alnedor.activity.FeedBackParentListActivity;
import com.alnedor.activity.MyCollectActivity;
import com.alnedor.activity.SettingsActivity;
import com.alnedor.activity.WalletActivity;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

public class Hperson extends BaseActivity implements View.OnClickListener{

	private LinearLayout discountLayout; // 我的优惠

	private LinearLayout walletLayout; // 我的钱包

	private LinearLayout feedbackLayout; // 意见反馈
	private LinearLayout aboutLayout; // 关于
	private LinearLayout phoneLayout; // 拨打客服热线
	private ImageView settingsImage;
	private ImageView headImage;

	private LinearLayout appLayout;

	private String title = "个人中心";
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {

		discountLayout = (LinearLayout) this.findViewById(R.id.linear_discount);
		walletLayout = (LinearLayout) this.findViewById(R.id.linear_wallet);
		feedbackLayout = (LinearLayout) this.findViewById(R.id.linear_fankui);
		aboutLayout = (LinearLayout) this.findViewById(R.id.linear_about);
		phoneLayout = (LinearLayout) this.findViewById(R.id.linear_phone);
		
		appLayout = (LinearLayout) this.findViewById(R.id.linear_app);

		settingsImage = (ImageView) this.findViewById(R.id.iv_setting);
		headImage = (ImageView) this.findViewById(R.id.head);

	}

	@Override
	protected void initListener() {
		// All eight views share this activity's onClick; the id switch there decides the action.
		discountLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		appLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		settingsImage.setOnClickListener(this);
		headImage.setOnClickListener(this);
		
	}

	@Override
	protected void initTitle() {
	}

	@Override
	protected boolean interceptBack() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linear_discount: {
				// The three entries are added in this order and taken together at once, so the
				// record is saved even when the network check below then stops navigation.
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("优惠券");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				if(!NetworkUtil.isNetworkAvailable(Hperson.this)){
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
					return ;
				}
				openActivity(DicscountActivity.class);
				break;
			}
			case R.id.linear_wallet: {
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("我的钱包");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				if(!NetworkUtil.isNetworkAvailable(Hperson.this)){
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
					return ;
				}
				openActivity(WalletActivity.class);
				break;
			}
			case R.id.linear_fankui: {
				// Here the network check comes first, so nothing is recorded when offline, and the
				// record is written only after the feedback screen is opened.
				if(!NetworkUtil.isNetworkAvailable(Hperson.this)){
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
					return ;
				}
				openActivity(FeedBackParentListActivity.class);
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("意见反馈");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				break;
			}
			// The app row and the collect row share one branch and both open the collection
			// screen.
			case R.id.linear_app:
			case R.id.linear_collect: {
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("我的收藏");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				if(!NetworkUtil.isNetworkAvailable(Hperson.this)){
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
					return ;
				}
				openActivity(MyCollectActivity.class);
				break;
			}
			// This branch records nothing before navigating.
			case R.id.linear_address_manager: {
				if(!NetworkUtil.isNetworkAvailable(Hperson.this)){
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
					return ;
				}
				openActivity(AddressManagerActivity.class);
				break;
			}
			case R.id.linear_about: {
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("关于示例应用");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				if(!NetworkUtil.isNetworkAvailable(Hperson.this)){
					ToastUtil.showToast(AppConfig.networkUnavailableTip);
					return ;
				}
				Intent intent = new Intent(Hperson.this,WebViewActivity.class);
				String verName="";
				try {
					// Reads versionName of this package; on NameNotFoundException verName stays
					// empty and the page still opens with an empty version parameter.
					verName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				intent.putExtra("url", "http://wap.app-host.example/about.html?version=" + verName);
				// WebViewActivity receives FromTag 6 alongside the url.
				intent.putExtra("FromTag",6);
				startActivity(intent);
				break;
			}
			case R.id.linear_phone: {
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(title);
				AlnedorApplication.getInstance().addPendingUrl("客服热线");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				// The DIAL action opens the dialer with the number filled in rather than placing
				// the call, and this branch runs without any network check.
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
				startActivity(intent);
				break;
			}
			// The settings icon and the head image share one branch, with no record and no network
			// check.
			case R.id.iv_setting:
			case R.id.head:{
				openActivity(SettingsActivity.class);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		setContentView(R.layout.h_person);
		super.setPageStat(title, true);
		super.onCreate(paramBundle);
	}

	@Override
	protected void onResume() {
		// Only forwards to the base class.
		super.onResume();
	}

}
