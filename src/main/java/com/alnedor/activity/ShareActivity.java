/*
 * Presents a bottom-anchored share panel whose four channel views send a share request (request
 * code 1052) carrying the channel number and the stored coordinates, with a ShareResultCallback
 * attached. The package-visible shareToQZone, shareToWechat and shareToWeibo methods take the
 * ResponseShareData that request is parsed into, report the share with request code 1032, and post
 * it through ShareSDK. ShareSDK is started in onCreate and stopped in onDestroy, so the platform
 * calls only work between those two points. Cancel, back and stray touches all close the panel.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequesShare;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestShare;
import com.alnedor.response.model.ResponseShare;
import com.alnedor.response.model.ResponseShareData;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

public class ShareActivity extends BaseActivity implements OnClickListener {

	private LinearLayout rootLayout;
	private TextView wechatView, momentsView;
	private TextView weiboView, qqView;
	private Button cancelButton;

	/**
	 * Taken from the intent's "req" extra if present, otherwise created on the first channel tap
	 * and then reused, with its channel overwritten on each tap.
	 */
	private RequestShare shareRequest;
	private String shareTitle = "分享";

	/**
	 * Image used by all three share methods when no non-empty "imageurl" extra was supplied.
	 */
	private String defaultImageUrl = "http://imgs.example/Advert/201409/oripath/c28d182bd51a4fc99652918d28056312.jpg";
	private String imageUrl = "";

	@Override
	protected void initData() {
		// Any failure here is swallowed. For example, a "req" extra of another type throws
		// ClassCastException, which leaves shareRequest null so shareToChannel builds a fresh
		// request.
		try {
			if (this.getIntent().hasExtra("imageurl")) {

				this.imageUrl = this.getIntent().getStringExtra("imageurl");
			}
			this.shareRequest = (RequestShare) this.getIntent()
					.getSerializableExtra("req");
		} catch (Exception e) {

		}
	}

	@Override
	protected void initView() {

		this.wechatView = (TextView) findViewById(R.id.tv_wx);
		this.momentsView = (TextView) findViewById(R.id.tv_py);
		this.weiboView = (TextView) findViewById(R.id.tv_wb);
		this.qqView = (TextView) findViewById(R.id.tv_qq);
		this.cancelButton = (Button) findViewById(R.id.btn_cancle);
		this.rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitle() {

		// Listeners are attached here rather than in initListener. They need the fields found in
		// initView, so they would throw NullPointerException if that had not run first.
		this.wechatView.setOnClickListener(this);
		this.momentsView.setOnClickListener(this);
		this.weiboView.setOnClickListener(this);
		this.qqView.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		// The root layout is clickable, so taps on it are consumed by the view and the switch in
		// onClick has no branch that acts on them.
		this.rootLayout.setOnClickListener(this);

	}

	@Override
	protected boolean interceptBack() {
		// Returning true marks back as handled after the panel finishes itself.
		finish();
		return true;
	}

	private void shareToChannel(int channel) {
		// When offline, the loading dialog that onClick already showed is dismissed again before
		// the toast, so no spinner is left on screen.
		if (NetworkUtil.isNetworkAvailable(this) == false) {

			LoadingDialogUtil.dismissLoading();
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		} else {
			LoadingDialogUtil.showLoading(this);
			if (this.shareRequest == null) {
				this.shareRequest = new RequestShare();
			}
			this.shareRequest.setShareChannel(channel);
			float lat = 0;
			float lng = 0;
			// Both coordinates default to 0 if parsing fails. Because lat is assigned before lng
			// is parsed, a stored lat of "30.5" with a stored lng of "x" sends lat 30.5 and lng 0.
			try {
				lat = Float.valueOf(AppPreferences.getString2(
						AppPreferences.lat, "0"));
				lng = Float.valueOf(AppPreferences.getString2(
						AppPreferences.lng, "0"));
			} catch (Exception e) {
			}

			this.shareRequest.setLat(lat);
			this.shareRequest.setLng(lng);
			RequestBaseModel requestBaseModel = new RequestBaseModel(
					1052, this.shareRequest);
			ActivityHttpTask httpTask = new ActivityHttpTask<ResponseShareData>(
					this, requestBaseModel, "", ResponseShareData.class,
					new ShareResultCallback(this, channel));
			TaskExecutor.getInstance().execute(httpTask);
			// The task is handed to the base class as well as to the executor; the report task in
			// reportShare is not.
			addTask(httpTask);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_cancle:
			this.interceptBack();
			break;
		case R.id.tv_wx:
			// Each channel branch follows the same order: loading, the share request, then three
			// pending entries ("2", the page title, the channel label) that takePendingUrls
			// collects into one operating record. Channel numbers map 1 to Wechat, 2 to moments, 3
			// to Weibo and 4 to QZone.
			LoadingDialogUtil.showLoading(ShareActivity.this);
			shareToChannel(1);
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(shareTitle);
			AlnedorApplication.getInstance().addPendingUrl(
					"微信好友");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;
		case R.id.tv_py:
			LoadingDialogUtil.showLoading(ShareActivity.this);
			shareToChannel(2);
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(shareTitle);
			AlnedorApplication.getInstance().addPendingUrl(
					"微信朋友圈");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;
		case R.id.tv_wb:
			LoadingDialogUtil.showLoading(ShareActivity.this);
			shareToChannel(3);
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(shareTitle);
			AlnedorApplication.getInstance().addPendingUrl(
					"新浪微博");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;
		case R.id.tv_qq:
			LoadingDialogUtil.showLoading(ShareActivity.this);
			shareToChannel(4);
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(shareTitle);
			AlnedorApplication.getInstance().addPendingUrl(
					"QQ空间");
			OperatingRecordManager.saveInitRecord(AlnedorApplication
					.getInstance().takePendingUrls());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is set before the base onCreate runs, so view lookups made during it already
		// see this layout.
		super.setContentView(R.layout.share_activity_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(shareTitle, true);
		// The window spans full width but only as tall as its content, giving the panel its
		// sheet-like shape.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ShareSDK.initSDK(this);

	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Dismissing on pause keeps the loading dialog from staying up while a platform app is in
		// front.
		LoadingDialogUtil.dismissLoading();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the views do not consume closes the panel; returning true consumes the event.
		this.interceptBack();
		return true;
	}

	private void reportShare(String sharePartal) {

		// customerId falls back to "" when none is stored. With no shareRequest, the orderId stays
		// null and no share type is set.
		RequesShare share = new RequesShare();
		share.setCustomerId(AppPreferences.getString2(AppPreferences.customerId,
				""));
		String orderId = null;
		if (this.shareRequest != null) {
			orderId = this.shareRequest.getOrderId();
			share.setOrderId(orderId);
			// A request type of 3 is reported as share type 3; other types are reported as 1.
			if (this.shareRequest.getType() == 3) {
				share.setShareType(3);
			} else if (this.shareRequest.getType() == 3
					&& AppPreferences.getString2(AppPreferences.customerId,
							null) == null) {
				share.setShareType(0);
			} else {
				share.setShareType(1);
			}
		}
		share.setSharePartal(sharePartal);
		RequestBaseModel requestBaseModel = new RequestBaseModel(
				1032, share);
		ActivityHttpTask httpTask = new ActivityHttpTask<ResponseShare>(this,
				requestBaseModel, "", ResponseShare.class,
				new ShareRecordCallback(this, orderId));
		TaskExecutor.getInstance().execute(httpTask);

	}

	void shareToQZone(ResponseShareData shareData) {

		String partal = "QQ空间";
		// The report is sent before the platform share starts, so it goes out even if the user
		// then cancels in the platform app.
		reportShare(partal);
		Platform platform = ShareSDK.getPlatform(
				this.getApplicationContext(), QZone.NAME);
		platform.SSOSetting(true);
		platform.setPlatformActionListener(new SharePlatformListener(this,
				partal));
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setShareType(4);
		sp.setTitle(shareData.getShareTitle());
		sp.setTitleUrl(shareData.getShareUrl());
		sp.setText(shareData.getShareDescriptions());

		// TextUtils.isEmpty also treats null as empty, so a missing or blank extra both fall back
		// to the default image.
		sp.setImageUrl(TextUtils.isEmpty(this.imageUrl) ? this.defaultImageUrl
				: this.imageUrl);
		platform.share(sp);

	}

	void shareToWechat(ResponseShareData shareData, int type) {
		Wechat.ShareParams wechatShareParams;
		// Type 1 posts to a chat and type 2 to moments. Any other value shares nothing and sends
		// no report.
		if (type == 1) {
			String partal = "微信好友";
			reportShare(partal);
			// The chat branch obtains its platform with the activity context, while the moments
			// branch uses the application context.
			Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
			wechat.setPlatformActionListener(new SharePlatformListener(this,
					partal));
			wechatShareParams = new Wechat.ShareParams();
			wechatShareParams.shareType = 4;
			wechatShareParams.title = shareData.getShareTitle();
			wechatShareParams.url = shareData.getShareUrl();
			wechatShareParams.text = shareData.getShareDescriptions();
			wechatShareParams
					.setImageUrl(TextUtils.isEmpty(this.imageUrl) ? defaultImageUrl
							: this.imageUrl);
			wechat.share(wechatShareParams);
		} else if (type == 2) {
			String partal = "微信朋友圈";
			reportShare(partal);
			Platform wxFriends = ShareSDK.getPlatform(
					this.getApplicationContext(), WechatMoments.NAME);
			wxFriends.setPlatformActionListener(new SharePlatformListener(this,
					partal));
			WechatMoments.ShareParams wxShareParams = new WechatMoments.ShareParams();
			wxShareParams.shareType = 4;
			wxShareParams.title = shareData.getShareTitle();
			wxShareParams.url = shareData.getShareUrl();
			wxShareParams.text = shareData.getShareDescriptions();
			wxShareParams
					.setImageUrl(TextUtils.isEmpty(this.imageUrl) ? defaultImageUrl
							: this.imageUrl);
			wxFriends.share(wxShareParams);
		}

	}

	void shareToWeibo(ResponseShareData shareData) {
		String partal = "新浪微博";
		reportShare(partal);
		Platform weibo = ShareSDK.getPlatform(this.getApplicationContext(),
				SinaWeibo.NAME);
		weibo.SSOSetting(true);
		weibo.setPlatformActionListener(new SharePlatformListener(this, partal));
		SinaWeibo.ShareParams wbShareParams = new SinaWeibo.ShareParams();
		wbShareParams.setShareType(4);
		// Weibo receives no title, so the URL is appended directly to the description text with no
		// separator. For example, "Hello" and "u" become "Hellou".
		wbShareParams.setText(shareData.getShareDescriptions()
				+ shareData.getShareUrl());

		wbShareParams.setImageUrl(TextUtils.isEmpty(this.imageUrl) ? this.defaultImageUrl
				: this.imageUrl);

		weibo.share(wbShareParams);
	}

	Handler handler = new ShareHandler(this);

}
