/*
 * Shows a stylist's profile page for the code passed in the "ucode" extra. The content is hidden
 * and the follow and share buttons are disabled while the profile is requested from the server.
 * showStylist then fills the text fields, the photo pager with its dot indicators, the cooperation
 * and master-work strips and the comment list, reveals the content and enables both buttons. The
 * follow button sends the opposite of collectState through setCollect, and refreshCollectButton
 * draws the button from that field. Sharing and messaging open other screens keyed by the same
 * stylist code.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.CooperationActorAdapter;
import com.alnedor.adapter.MasterWorkAdapter;
import com.alnedor.adapter.StylistCommentAdapter;
import com.alnedor.adapter.ViewPagerAdapterScreenshots;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.HackyViewPager;
import com.alnedor.custom.view.MyHorizontalScrollView;
import com.alnedor.custom.view.NoScrollListView;
import com.alnedor.model.CooperationActorInfo;
import com.alnedor.model.FeedbackSubjectsRes;
import com.alnedor.model.MasterWorkInfo;
import com.alnedor.model.TechPhotoMesg;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCollect;
import com.alnedor.request.model.RequestPeopleAuth;
import com.alnedor.request.model.RequestShare;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.response.model.ResponseStylist;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

import java.util.List;

public class StylistHomeActivity extends BaseActivity implements View.OnClickListener {
	TextView nameText;
	
	TextView positionText;
	
	TextView descriptionText;
	
	TextView telText;
	
	TextView careButton;
	
	LinearLayout indicatorContainer;
	
	/**
	 * One dot per photo, indexed like the pager pages; the array is rebuilt each time showPhotos
	 * runs with a non-empty list.
	 */
	ImageView[] indicators;
	
	MyHorizontalScrollView cooperationScroll;
	
	MyHorizontalScrollView masterScroll;
	
	NoScrollListView commentList;
	
	/**
	 * 当前界面传过来的技师的编号。如果技师编号为空，关闭当前界面。
	 */
	String stylistCode = "";
	
	/**
	 * Follow state from the server: 1 shows "已关注" with the filled icon, and any other value shows
	 * "关注"; it stays 0 until the profile arrives.
	 */
	int collectState = 0;
	
	/**
	 * URL of the first photo, handed to the share screen; it stays empty when the profile has no
	 * photos.
	 */
	private String firstImageUrl = "";
	
	@Override
	protected void initData() {
	}

	private LinearLayout contentLayout;
	
	private LinearLayout telLayout;
	
	@Override
	protected void initView() {
		contentLayout = (LinearLayout)findViewById(R.id.linear_content);
		telLayout = (LinearLayout)findViewById(R.id.ll_tel);
		// The content stays hidden until showStylist runs, so a failed or absent response leaves
		// the page empty rather than showing unfilled fields.
		contentLayout.setVisibility(View.GONE);

		indicatorContainer = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);
		
		nameText = (TextView) findViewById(R.id.tv_realName);
		positionText = (TextView) findViewById(R.id.tv_jobName);
		descriptionText = (TextView) findViewById(R.id.tv_pdes);
		telText = (TextView) findViewById(R.id.tv_tel);
		
		careButton = (TextView) findViewById(R.id.tv_care);
		
		cooperationScroll = (MyHorizontalScrollView) findViewById(R.id.hs_CooperationActor);
		masterScroll = (MyHorizontalScrollView) findViewById(R.id.hs_Master);
		
		commentList = (NoScrollListView) findViewById(R.id.lv_msg);
		commentList.setFocusable(false);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.ll_screenshots).setBackgroundDrawable(getResources().getDrawable(R.color.color_fafafa));
		// The header is sized 720:640 against the screen width, so it is 1.125 times as tall as
		// the screen is wide; on a 720 px wide screen that is 810 px, and adding 0.5 before the
		// int cast rounds to the nearest pixel.
		float width = getResources().getDisplayMetrics().widthPixels * 720.0F / 640.0F;
		findViewById(R.id.headView).getLayoutParams().height = (int) (width + 0.5);
		
		// 等数据正确以后设为可用
		careButton.setEnabled(false);
		// Share is disabled together with follow, so neither can act before the stylist data,
		// including the first image URL, has been read.
		findViewById(R.id.tv_share).setEnabled(false);
		
		// The profile request is fired from here; showStylist is what enables the two buttons
		// again.
		requestStylistInfo();
	}

	@Override
	protected void initTitle() {
		findViewById(R.id.tv_back).setOnClickListener(this);
		findViewById(R.id.rel_msg).setOnClickListener(this);
		findViewById(R.id.ll_tel).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);
		careButton.setOnClickListener(this);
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
			interceptBack();
			break;
		case R.id.tv_share:
			// firstImageUrl is read at click time; because share is only enabled inside
			// showStylist, any photos have already been processed by then.
			shareStylist(stylistCode, firstImageUrl);
			break;
		case R.id.tv_care:
			// 收藏技师，如果已经收藏，取消收藏
			setCollect(collectState == 0 ? 1 : 0);
			break;
		case R.id.rel_msg:
			Intent intent = new Intent(this, MessageActivity.class);
			// MessageActivity receives the same "ucode" key that this screen was opened with.
			intent.putExtra("ucode", stylistCode);
			startActivity(intent);
			break;
		case R.id.ll_tel:
			// ACTION_DIAL only opens the dialer with the service number filled in; the user still
			// has to place the call.
			startActivity(new Intent(Intent.ACTION_DIAL,  
					Uri.parse("tel:" + getString(R.string.service_phone))));  
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// With a missing or empty code the activity finishes; super.onCreate still runs, as the
		// platform requires.
		if(getIntent() != null && getIntent().hasExtra("ucode")) {
			stylistCode = getIntent().getStringExtra("ucode");
		}
		// finish() only schedules teardown, so the layout below is still set for this short-lived
		// instance.
		if(TextUtils.isEmpty(stylistCode)) {
			finish();
		}
		setContentView(R.layout.stylist_home_layout);
		// The layout is set before super.onCreate, so it is already in place for any view lookups
		// made during that call.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The clearing calls are wrapped so that any exception, such as from a view field that was
		// never assigned, is ignored and teardown still completes.
		try {
			cooperationScroll.removeAllViewsInLayout();
			masterScroll.removeAllViewsInLayout();
			commentList.removeAllViewsInLayout();
		} catch (Exception e) {
		}
	}
	
	// 关注或取消关注技师
	private void setCollect(int stylistCollectTag)
	{
		LoadingDialogUtil.showLoading(this);
		
		RequestBaseModel requestJsonObj = new RequestBaseModel();
		RequestCollect rCollect=new RequestCollect();
		
		rCollect.setCustomerId(AppPreferences.getString2(AppPreferences.customerId, ""));
		// The tag is the requested new state (1 to follow, 0 to unfollow), and the same value is
		// handed to CollectCallback2.
		rCollect.setCollectTag(stylistCollectTag);
		rCollect.setUcode(stylistCode);
		rCollect.setTypes(1);		
		//设置类型
		requestJsonObj.setD(rCollect);
		requestJsonObj.setS(1017);
		requestJsonObj.setI(AppPreferences.getString2("I", ""));
		requestJsonObj.setM();
		
		ActivityHttpTask httpTask = new ActivityHttpTask<ResponseCollect>(this, requestJsonObj, "", ResponseCollect.class, new CollectCallback2(this, stylistCollectTag));
		TaskExecutor.getInstance().execute(httpTask);
		// The task is both executed and registered with addTask, the same pairing used in
		// requestStylistInfo.
		addTask(httpTask);
	}

	/**
	 * Fills the page from a ResponseStylist. Each list section returns early on a null or empty
	 * list, leaving only that section unpopulated while the rest of the page still shows.
	 */
	void showStylist(ResponseStylist data) {
		nameText.setText(data.getRealName());
		positionText.setText(data.getPosition());
		telText.setText("联系助理 " + getString(R.string.service_phone_text));
		descriptionText.setText(data.getDescription());
		// 启用关注与分享功能
		careButton.setEnabled(true);
		findViewById(R.id.tv_share).setEnabled(true);
		// collectState has to be set before refreshCollectButton, which reads it to pick the label
		// and icon.
		collectState = data.getTechIsCollect();
		refreshCollectButton();
		showPhotos(data.getStylistsPhotos());
		showCooperationActors(data.getCooperationActors());
		showMasterWorks(data.getMasterWorks());
		showFeedbacks(data.getFeedbackSubjects());

		contentLayout.setVisibility(View.VISIBLE);
		telLayout.setVisibility(View.VISIBLE);
	}
	
	// 分享技师
	private void shareStylist(String stylistCode, String imageUrl) {
		RequestShare Req = new RequestShare();
		Req.setUCode(stylistCode);
		Req.setType(1);
		Req.setBusinessType(5);
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("req", Req);
		intent.putExtra("imageurl", imageUrl);
		startActivity(intent);
		
		// 记录分享操作
		AlnedorApplication.getInstance().addPendingUrl("2");
		
		// The fifth entry of the product category array plus "主页" forms the middle segment. The
		// three segments are queued in order, and takePendingUrls hands the whole queue to
		// saveInitRecord as one record.
		String companyStr = getResources().getStringArray(R.array.array_product_category)[4];
		AlnedorApplication.getInstance().addPendingUrl(companyStr + "主页");
		AlnedorApplication.getInstance().addPendingUrl("分享");
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
	}
	
	/**
	 * Page the photo pager opens on; it starts at 0, which matches the first dot being drawn as
	 * selected.
	 */
	private int currentPosition;
	
	// 展示技师照片
	private void showPhotos(List<TechPhotoMesg> photoItems) {
		// With no photos, the pager, indicators and firstImageUrl are all left untouched, so
		// sharing sends an empty image URL.
		if(photoItems==null||photoItems.size()==0){
			return;
		}
		
		HackyViewPager pagerPortraits = (HackyViewPager) findViewById(R.id.screenShotsPager);
		
		String[] portraitImageUrlArray = new String[photoItems.size()];
		
		indicators = new ImageView[photoItems.size()];
		
		firstImageUrl = photoItems.get(0).getImageUrl();
		for(int i = 0; i < photoItems.size(); i++) {
			ImageView indicatorImage = new ImageView(StylistHomeActivity.this);
			// Each dot's view id is its index, from 0 to size - 1.
			indicatorImage.setId(i);
			indicatorImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// Each dot is 15x15 px with 8 px on each side, so it takes 31 px of row width; five
			// photos need 155 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,15);
			params.leftMargin = 8;
			params.rightMargin = 8;
			indicatorImage.setLayoutParams(params);
			if(i == 0) {
				indicatorImage.setBackgroundResource(R.drawable.ic_focus_select);
			} else {
				indicatorImage.setBackgroundResource(R.drawable.ic_focus);
			}
			// indicator
			indicatorContainer.addView(indicatorImage);

			indicators[i] = indicatorImage;
			
			portraitImageUrlArray[i] = photoItems.get(i).getImageUrl();
		}
		
		pagerPortraits.setOnPageChangeListener(new FocusIndicatorPageListener(this));
		
		ViewPagerAdapterScreenshots pagerAdapter = new ViewPagerAdapterScreenshots(StylistHomeActivity.this, portraitImageUrlArray, false);
		pagerPortraits.setAdapter(pagerAdapter);
		
		pagerPortraits.setCurrentItem(currentPosition);
	}
	
	/**
	 * 展示合作艺人
	 * 
	 * @param data 如果data为null，不显示
	 */
	private void showCooperationActors(List<CooperationActorInfo> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		CooperationActorAdapter adapter = new CooperationActorAdapter(this, data);
		cooperationScroll.setAdapter(adapter);
	}

	/**
	 * 展示大师作品
	 * 
	 * @param data 如果data为null，不显示
	 */
	private void showMasterWorks(List<MasterWorkInfo> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		MasterWorkAdapter adapter = new MasterWorkAdapter(this, data);
		masterScroll.setAdapter(adapter);
	}
	
	// 展示评论
	private void showFeedbacks(List<FeedbackSubjectsRes> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		// Comments are added to the adapter in list order, and the same list object is given to
		// FeedbackSubjectClickListener.
		StylistCommentAdapter adapter = new StylistCommentAdapter(this);
		for (int i = 0; i < data.size(); i++) {
			adapter.add(data.get(i));
		}
		commentList.setAdapter(adapter);
		// 跳转到评论详情
		commentList.setOnItemClickListener(new FeedbackSubjectClickListener(this,
				data));
	}

	// 请求所有的数据
	private void requestStylistInfo() {
		// 网络不通时提示
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.showToast(AppConfig.networkUnavailableTip);
		} else {
			LoadingDialogUtil.showLoading(this);
			RequestBaseModel requestJsonObj = new RequestBaseModel();
			requestJsonObj.setS(1050);
			requestJsonObj.setI(AppPreferences.getString2("I",
					""));
			RequestPeopleAuth rAuth = new RequestPeopleAuth();
			rAuth.setUcode(stylistCode);
			// The stored customer id is sent along with the stylist code; an empty string is sent
			// when none is stored.
			rAuth.setCId(AppPreferences.getString2(AppPreferences.customerId, ""));
			requestJsonObj.setD(rAuth);
			requestJsonObj.setM();

			ActivityHttpTask httpTask = new ActivityHttpTask<ResponseStylist>(this,
					requestJsonObj, "", ResponseStylist.class,
					new StylistHomeCallback(this));
			TaskExecutor.getInstance().execute(httpTask);
			addTask(httpTask);
		}

	}
	
	/**
	 * Depends only on collectState, so calling it again after any change to that field redraws the
	 * button to match.
	 */
	final void refreshCollectButton() {
		if (collectState == 1) {
			careButton.setText("已关注");
			careButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.collectxin1), null, null, null);
		} else {
			careButton.setText("关注");
			careButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.care_black), null, null, null);
		}
	}
}
