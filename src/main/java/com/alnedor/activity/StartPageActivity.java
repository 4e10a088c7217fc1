/*
 * Runs the launch screen. onCreate makes the status and navigation bars translucent and checks
 * connectivity: offline, it shows a dialog offering settings or skip; online, it starts a location
 * request and queues handler message 1 for six seconds later. uploadBasicInfo sends device,
 * network and location data (request code 1000) to a StartupDataCallback, and showAdOrEnter either
 * shows a timed ad via handler message 2 or calls routeNext. routeNext counts launches and opens
 * either the user guide or the home tabs before finishing. onDestroy removes both messages and
 * stops location so nothing fires after the screen is gone.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.alnedor.R;
import com.alnedor.custom.view.CustomDialog;
import com.alnedor.model.LocationModel;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.neviga.activity.TabHomeActivity;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestBasicInfo;
import com.alnedor.response.model.ResponseAppImg;
import com.alnedor.response.model.ResponseBasicInfo;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.LocationHelper;
import com.alnedor.util.NetworkUtil;

public class StartPageActivity extends BaseActivity {
	ResponseAppImg adInfo;
	CustomDialog networkDialog;
	LocationHelper locationHelper;
	ImageView adView;
	TextView timeView;
	int holdTime;
	int savedVersionCode;

	final Handler handler = new SplashHandler(this);

	/**
	 * 
	 * @param flag
	 *            为1时清除启动次数
	 */
	void routeNext(int flag) {
		PushManager.getInstance().initialize(this);
		// The count defaults to 1, so the first call stores 2; a stored 5 becomes 6. With flag 1
		// the key is removed right after writing, so the next read falls back to 1.
		int appCount = AppPreferences.getInt2(AppPreferences.appCount, 1);
		appCount++;
		AppPreferences.putInt2(AppPreferences.appCount, appCount);
		if (flag == 1) {
			AppPreferences.getEditor().remove(AppPreferences.appCount).commit();
		}
		// A fresh install has no saved code and reads 0, so any installed versionCode of at least
		// 1 counts as new. If the package lookup fails, current stays 0 and the home tabs open.
		int savedVersionCode = AppPreferences.getInt2(
				AppPreferences.oldVersionCode, 0);
		int currentVersionCode = 0;
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					getPackageName(), 0);

			currentVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		boolean isNewVersion = currentVersionCode > savedVersionCode;
		if (isNewVersion) {
			// The code is stored before the guide opens, so the guide and cache clearing happen
			// once per upgrade.
			AppPreferences.putInt2(AppPreferences.oldVersionCode,
					currentVersionCode);
			openActivity(UserGuideActivity.class);
			AppConfig.clearCache();
			interceptBack();
		} else {
			openActivity(TabHomeActivity.class);
			interceptBack();
		}
	}

	void uploadBasicInfo(LocationModel locationModel) {

		// The network type is refreshed first and then read back as a name for the request.
		NetworkUtil.updateNetworkType(this);
		RequestBasicInfo requestBasicInfo = new RequestBasicInfo();
		requestBasicInfo.setHstype(DeviceUtils.getDeviceModel());
		requestBasicInfo.setLevel(DeviceUtils.getSdkVersion());
		requestBasicInfo.setNetwork(NetworkUtil.getNetworkTypeName(this));
		requestBasicInfo.setScreen(DeviceUtils.getScreenSize(this));
		requestBasicInfo.setPhone(AppPreferences.getString2(
				AppPreferences.cellphone, ""));
		// locationModel must be non-null; its coordinates are sent as their String.valueOf text.
		requestBasicInfo.setLat(String.valueOf(locationModel.lat));
		requestBasicInfo.setLng(String.valueOf(locationModel.lng));
		requestBasicInfo.setServiceProvider(NetworkUtil
				.getOperatorName(StartPageActivity.this));
		requestBasicInfo.setCityName(locationModel.cityName);
		RequestBaseModel requestBaseModel = new RequestBaseModel(
				1000, requestBasicInfo);
		ActivityHttpTask httpTask = new ActivityHttpTask<ResponseBasicInfo>(
				this, requestBaseModel, "", ResponseBasicInfo.class,
				new StartupDataCallback(this));
		TaskExecutor.getInstance().execute(httpTask);

	}

	/**
	 * 跳转前网络检查
	 */
	private void checkNetwork() {
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The dialog is kept in a field so onActivityResult can cancel it once the network is
			// back.
			networkDialog = new CustomDialog(this);
			networkDialog.setMessage(R.string.open_network);
			networkDialog.setPositiveButton(R.string.app_set,
					new OpenSettingsListener(StartPageActivity.this));
			networkDialog.setNegativeButton(R.string.app_cancel, new SplashSkipClickListener(
					StartPageActivity.this));
			networkDialog.show();
		} else {
			this.startLocation();
		}

	}

	private void startLocation() {
		locationHelper = new LocationHelper();
		locationHelper.requestLocation(new LocationUpdateCallback(this));
		// Message 1 is posted whether or not the location callback ever arrives, so the handler
		// still gets a turn after 6000 ms.
		handler.sendEmptyMessageDelayed(1, 6000);

	}

	final void showGpsDialog() {
		final CustomDialog openGPSDialog = new CustomDialog(this);
		openGPSDialog.setMessage("GPS未连接，请打开GPS设置");
		openGPSDialog.setPositiveButton(R.string.app_set, new LocationSettingsClickListener(
				this, openGPSDialog));
		openGPSDialog.setNegativeButton(R.string.app_cancel, new LocationCancelClickListener(
				this, openGPSDialog));
		openGPSDialog.show();

	}

	final void showAdOrEnter() {
		// An ad shows only when its state is 1 and the launch count has reached its interval. With
		// interval 3, a count of 2 goes straight to routeNext, while a count of 3 shows the ad.
		if (adInfo != null && adInfo.getState() == 1) {
			int appCount = AppPreferences.getInt2(AppPreferences.appCount, 1);

			if (adInfo.getInterval() <= appCount) {
				setContentView(R.layout.ad_layout);
				timeView = (TextView) findViewById(R.id.tv_time);
				adView = (ImageView) findViewById(R.id.iv_ad);
				// holdTime is kept in a field so the handler can read it after message 2 is sent.
				holdTime = adInfo.getHoldTime();
				handler.sendEmptyMessage(2);
			} else {
				routeNext(0);
			}
		} else {
			routeNext(0);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected boolean interceptBack() {
		StartPageActivity.this.finish();
		// Unlike ShareActivity, this finishes but reports back as not handled.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 0 is handled. If the network is still unavailable, the dialog stays
		// open and location does not start.
		case 0:
			if (NetworkUtil.isNetworkAvailable(this.getBaseContext())) {
				networkDialog.cancel();
				this.startLocation();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 实现沉浸式
		setContentView(R.layout.start_page_activity);
		// Content is set before the base onCreate, so anything the base class looks up during
		// creation already sees this layout.
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			StartPageActivity.this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		checkNetwork();

	}

	@Override
	protected void onDestroy() {
		// Removing both pending messages stops the ad timer and the location timeout from acting
		// on a destroyed activity.
		handler.removeMessages(2);
		handler.removeMessages(1);
		if (locationHelper != null) {
			locationHelper.stopLocation();
		}
		super.onDestroy();
	}

}
