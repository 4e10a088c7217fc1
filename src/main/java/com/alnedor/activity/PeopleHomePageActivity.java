/*
 * Shows a technician's home page: a header with name, position, description, a banner from the
 * first homepage photo and a follow button, placed above a waterfall list of life photos. onCreate
 * sends a 1006 detail request answered by PeopleHomePageCallback, and showDetail renders a
 * ResponsePeopleDetail, reading the detail field for the follow state. The follow button sends a
 * 1017 request asking for the opposite of the current state, and share opens ShareActivity. On
 * back, a changed follow state is returned with the updated PeopleDetails under resultCode, which
 * PeopleHomeActivity listens for.
 */
package com.alnedor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.adapter.WaterfallLifePhotoAdapter;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.ShopBackgroundPhotoModel;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.neviga.activity.Hregister;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestCollect;
import com.alnedor.request.model.RequestPeopleDetail;
import com.alnedor.request.model.RequestShare;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.response.model.ResponsePeopleDetail;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.OperatingRecordManager;
import com.squareup.picasso.Picasso;
import com.solraria.WaterfallFlow;

import java.util.List;

@SuppressLint("InflateParams")
public class PeopleHomePageActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private String title = "技师主页";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.people_home_page);
		super.setPageStat(title, true);
		super.onCreate(savedInstanceState);

		requestDetail(ucode);
	}

	@Override
	protected void initData() {
		ucode = getIntent().getStringExtra("Ucode");

		productCategoryId = getIntent().getIntExtra(
				Hregister.PRODUCT_CATEGORY_ID, 0);

	}

	private WaterfallFlow photoList;
	private WaterfallLifePhotoAdapter photoAdapter;

	@Override
	protected void initView() {

		photoList = (WaterfallFlow) findViewById(R.id.list1);
		photoList.hideFootView();
		photoList.setCanPullDown(false);

		// Inflated with no parent, which is why InflateParams is suppressed. The header's views
		// are looked up at once but reach the screen only when showDetail appends the header to
		// the list.
		header = LayoutInflater.from(this).inflate(
				R.layout.people_home_page_header, null);

		backButton = (TextView) header.findViewById(R.id.tv_back);
		contentText = (TextView) header.findViewById(R.id.tv_content);
		otherText = (TextView) header.findViewById(R.id.tv_other);
		otherText.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);

		collectButton = (TextView) header.findViewById(R.id.tv_collect);
		bannerImage = (ImageView) header.findViewById(R.id.iv_banner);
		positionText = (TextView) header.findViewById(R.id.tv_position);
		descriptionText = (TextView) header.findViewById(R.id.tv_descri);
		nameText = (TextView) header.findViewById(R.id.tv_name);
		albumButton = (TextView) header.findViewById(R.id.tv_xiangce);
		shareButton = (TextView) header.findViewById(R.id.tv_share);

	}

	@Override
	protected void initTitle() {

	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	protected boolean interceptBack() {
		// A result is set only when collected is true; detail must then be non-null, since its
		// PeopleDetails are put in the intent.
		if (collected) {
			Intent data = new Intent();
			data.putExtra(collectChangeKey, collected);
			data.putExtra("PeopleDetails", detail.getTechDetails());
			setResult(resultCode, data);
		}

		finish();
		return false;

	}

	private String ucode;
	private int productCategoryId;
	ResponsePeopleDetail detail;

	private void share(String ucode, int productCategoryId, String imageUrl) {
		RequestShare shareRequest = new RequestShare();
		shareRequest.setUCode(ucode);
		shareRequest.setType(1);
		shareRequest.setBusinessType(productCategoryId);

		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("req", shareRequest);
		intent.putExtra("imageurl", imageUrl);
		startActivity(intent);

		// The operating trail is built as pending entries "2", the category name plus 主页, then 分享,
		// and takePendingUrls hands them to saveInitRecord.
		AlnedorApplication.getInstance().addPendingUrl("2");
		String[] types = getResources().getStringArray(
				R.array.array_product_category);

		String typeName = "";
		// Categories are 1-based into array_product_category: category 3 reads types[2]. Zero or
		// out-of-range values leave typeName empty, so the entry is just 主页.
		if (productCategoryId > 0 && productCategoryId <= types.length) {
			typeName = types[productCategoryId - 1];
		}

		AlnedorApplication.getInstance().addPendingUrl(typeName + "主页");
		AlnedorApplication.getInstance().addPendingUrl("分享");
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance()
				.takePendingUrls());

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			interceptBack();
			break;
		case R.id.tv_collect:

			// The trail is recorded before the login check, so it is saved even when no request is
			// sent.
			AlnedorApplication.getInstance().addPendingUrl("2");
			AlnedorApplication.getInstance().addPendingUrl(title);
			AlnedorApplication.getInstance().addPendingUrl("收藏");
			OperatingRecordManager
					.saveInitRecord(AlnedorApplication.getInstance()
							.takePendingUrls());

			// A request goes out only when checkLogin returns false and details have loaded. The
			// tag sent is the reverse of the current state: TechIsCollect 1 sends 0, any other
			// value sends 1.
			if (!checkLogin()) {
				if (detail != null) {
					if (detail.getTechDetails().getTechIsCollect() == 1) {

						requestCollect(0);
					} else {
						requestCollect(1);
					}

				}

			}

			break;
		case R.id.tv_share:
			share(ucode, productCategoryId, bannerUrl);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows loading, then sends the customer id, the requested tag, this ucode and type 1 under
	 * service code 1017. CollectCallback is built with collectTag, and the task is passed to
	 * addTask after starting.
	 */
	private void requestCollect(int collectTag) {
		LoadingDialogUtil.showLoading(this);
		RequestBaseModel req = new RequestBaseModel();
		RequestCollect collectReq = new RequestCollect();
		collectReq.setCustomerId(AppPreferences.getString2(
				AppPreferences.customerId, ""));
		collectReq.setCollectTag(collectTag);
		collectReq.setUcode(ucode);

		collectReq.setTypes(1);

		req.setD(collectReq);

		req.setS(1017);
		req.setI(AppPreferences.getString2("I", ""));
		req.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponseCollect>(
				this, req, "", ResponseCollect.class, new CollectCallback(this,
						collectTag));
		TaskExecutor.getInstance().execute(task);
		addTask(task);

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	private TextView backButton;
	private TextView contentText;
	private TextView otherText;
	private TextView collectButton;
	private TextView shareButton;
	private TextView nameText;
	private TextView positionText;
	private TextView descriptionText;
	private TextView albumButton;
	ImageView bannerImage;
	private View header;

	void showDetail(ResponsePeopleDetail people) {
		positionText.setText(people.getTechDetails().getPosition() + "");
		nameText.setText(people.getTechDetails().getRealName());
		descriptionText.setText(people.getTechDetails().getDescription() + "");

		// updateCollectButton reads the detail field, not the people argument, so detail must be
		// assigned before showDetail is called.
		updateCollectButton();

		List<ShopBackgroundPhotoModel> tempFiles = null;
		tempFiles = people.getTechDetails().getHomepagePhotos();
		// homepagePhotoUrls is replaced only when the list is non-null; a null list keeps any
		// earlier array, and an empty list yields a zero-length array that skips the banner.
		if (tempFiles != null) {
			homepagePhotoUrls = new String[tempFiles.size()];

			for (int i = 0; i < tempFiles.size(); i++) {
				homepagePhotoUrls[i] = tempFiles.get(i).getImageUrl();
			}

		}

		// Only the first homepage photo becomes the banner and share image; with none, bannerUrl
		// stays empty and the banner gets no click listener.
		if (homepagePhotoUrls != null && homepagePhotoUrls.length > 0) {
			bannerUrl = homepagePhotoUrls[0];
			Picasso.with(getApplicationContext())
					.load(homepagePhotoUrls[0])
					.transform(new ImageResizeTransformation(this))
					.into(bannerImage);

			bannerImage.setOnClickListener(new FinishClickListener(this));

		}

		List<ShopBackgroundPhotoModel> models = people.getTechDetails()
				.getLifePhotos();
		String[] lifePhoto = null;
		// Both the URL array and the model list go to the adapter. With no life photos the album
		// button is hidden and no adapter is set.
		if (models != null && models.size() > 0) {
			if (models != null) {
				lifePhoto = new String[models.size()];

				for (int i = 0; i < models.size(); i++) {
					lifePhoto[i] = models.get(i).getImageUrl();
				}

			}

			albumButton.setVisibility(View.VISIBLE);
			photoAdapter = new WaterfallLifePhotoAdapter(this, title, lifePhoto);
			photoAdapter.setDataNoNotify(people.getTechDetails()
					.getLifePhotos());
			photoList.setAdapter(photoAdapter);
		} else {
			albumButton.setVisibility(View.GONE);
		}

		// The header is appended whether or not any life photos exist.
		photoList.appendView(header);

	}

	/**
	 * A layout resource id reused as the result code; PeopleHomeActivity compares the returned
	 * code against it.
	 */
	public static int resultCode = R.layout.people_home_page;
	public static String collectChangeKey = "isCollectChange";

	/**
	 * TechIsCollect 1 shows 已关注 with the collectxin1 icon; any other value shows 关注 with
	 * care_black.
	 */
	final void updateCollectButton() {
		if (detail.getTechDetails().getTechIsCollect() == 1) {
			collectButton.setText("已关注");
			collectButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.collectxin1), null, null, null);
		} else {
			collectButton.setText("关注");
			collectButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.care_black), null, null, null);
		}
	}

	/**
	 * Starts false and is read only by interceptBack to decide whether to return a result.
	 */
	boolean collected = false;
	private String bannerUrl = "";
	private String[] homepagePhotoUrls = null;

	/**
	 * Same 1006 request as in PeopleHomeActivity, but the loading dialog is shown here
	 * unconditionally and the reply goes to PeopleHomePageCallback.
	 */
	private void requestDetail(String u) {
		LoadingDialogUtil.showLoading(this);
		RequestBaseModel body = new RequestBaseModel();
		RequestPeopleDetail q = new RequestPeopleDetail();
		q.setData(u);
		q.setCId(AppPreferences.getString2(AppPreferences.customerId, ""));
		q.setProductCategoryId(productCategoryId);
		body.setD(q);

		body.setS(1006);
		SharedPreferences prefs = getSharedPreferences("alnedor", MODE_PRIVATE);
		String tes = prefs.getString("I", "");

		body.setI(tes);
		body.setM();
		ActivityHttpTask task = new ActivityHttpTask<ResponsePeopleDetail>(
				this, body, "", ResponsePeopleDetail.class,
				new PeopleHomePageCallback(this));
		TaskExecutor.getInstance().execute(task);

	}

}
