/*
 * Lets a person pick a new time slot in a window that fills the screen's width and wraps its
 * content's height. It reads the person, the response listing available times, an order id and an
 * origin tag from the launching Intent. It turns each available date into a tab label and hands
 * the labels to a fragment pager whose tabs are drawn by a TabPageIndicator. onCreate runs
 * initData, initView, initListener and initTitle in that order, because initListener needs the
 * labels from initData and the views from initView. The close icon, or any touch no view consumes,
 * finishes the activity.
 */
package com.alnedor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.custom.view.WrapContentHeightViewPager;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.AppConfig;
import com.alnedor.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TabPageIndicator;

public class ReRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	// 按日期标签
	private static String[] dateLabels; 
	// 数据
	PeopleItem4Time peopleItem;
	ResponsePeopleCanOrderTime canOrderResponse;
	String orderId;
	// ViewPager的PagerAdapter
	private FragmentPagerAdapter pagerAdapter;
	// 自定义的指示器
	private TabPageIndicator tabIndicator;
	private WrapContentHeightViewPager viewPager;
	private ImageView closeButton;
	private ImageView peopleImage;
	private TextView peopleNameText;
	private TextView peopleDetailText;
	private LinearLayout rootLayout;
	private String selectTimeTitle = "\u9009\u62e9\u65f6\u95f4";
	/**
	 * Read from the "OrderfromTag" extra, 0 when absent; the value 3 hides the person block in
	 * initListener.
	 */
	int orderFromTag;
	@Override
	protected void initData() {
		if(this.getIntent().hasExtra("PeopleItem4Time")){
			
		}
		this.peopleItem = (PeopleItem4Time) this.getIntent().getSerializableExtra("PeopleItem4Time");
		this.canOrderResponse =  (ResponsePeopleCanOrderTime) this.getIntent().getSerializableExtra("ResponsePeopleCanOrderTime");
		this.orderId=this.getIntent().getStringExtra("orderId");
		// The "ResponsePeopleCanOrderTime" extra is required: the loop below calls methods on it
		// without a null check.
		this.orderFromTag=this.getIntent().getIntExtra("OrderfromTag", 0);
		// The first three days get a relative label and every later day gets its month and day. Each date must
		// be in the yyyy-MM-dd HH:mm form. The array is static, so every new instance replaces the
		// labels.
		dateLabels = new String[this.canOrderResponse.getCanOrderTime().size()];
		// getCanOrderTime() is read on every pass, so it must not be null; an empty list yields an
		// empty label array.
		for (int i = 0; i < this.canOrderResponse.getCanOrderTime().size(); i++) {
			switch (i) {
			case 0:
				dateLabels[i] = DateUtils.convertDateFormat(this.canOrderResponse.getCanOrderTime().get(i).getDate(),"yyyy-MM-dd HH:mm",  "\u4eca\u5929(dd\u65e5)");
				break;
			case 1:
				dateLabels[i] = DateUtils.convertDateFormat(this.canOrderResponse.getCanOrderTime().get(i).getDate(),"yyyy-MM-dd HH:mm",  "\u660e\u5929(dd\u65e5)");
				break;
			case 2:
				dateLabels[i] = DateUtils.convertDateFormat(this.canOrderResponse.getCanOrderTime().get(i).getDate(),"yyyy-MM-dd HH:mm",  "\u540e\u5929(dd\u65e5)");
				break;
			case 3:
				dateLabels[i] = DateUtils.convertDateFormat(this.canOrderResponse.getCanOrderTime().get(i).getDate(),"yyyy-MM-dd HH:mm",  "MM\u6708dd\u65e5");
				break;
			default:
				dateLabels[i] = DateUtils.convertDateFormat(this.canOrderResponse.getCanOrderTime().get(i).getDate(),"yyyy-MM-dd HH:mm",  "MM\u6708dd\u65e5");
				break;
			}
		}
	}

	@Override
	protected void initView() {
		closeButton=(ImageView) this.findViewById(R.id.iv_close);
		peopleImage=(ImageView) this.findViewById(R.id.iv_people);
		peopleNameText=(TextView) this.findViewById(R.id.tv_people_name);
		peopleDetailText=(TextView) this.findViewById(R.id.tv_people_detail);
		closeButton.setOnClickListener(this);
		rootLayout=(LinearLayout)this.findViewById(R.id.linearLayout_root);
		rootLayout.setOnClickListener(new ReRegisterNoOpClickListener(this));
	}

	@Override
	protected void initListener() {
		// With tag 3, peopleItem is never read, so that extra may be absent; any other tag needs a
		// non-null PeopleItem4Time extra.
		if (orderFromTag==3) {
			this.findViewById(R.id.rel_techinfo).setVisibility(View.GONE);
		} else {
			this.peopleNameText.setText(""+peopleItem.getRealName());
			ImageLoader.getInstance().displayImage(peopleItem.getPhoto(),peopleImage, AppConfig.roundedAvatarOptions, AppConfig.getFadeListener());
			this.peopleDetailText.setOnClickListener(new ReRegisterHomePageClickListener(this));
		}
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator1);

		viewPager = (WrapContentHeightViewPager) findViewById(R.id.pager1);
		// The adapter receives the static label array, so it must already be filled by initData.
		pagerAdapter = new ReRegisterTimePagerAdapter(this, getSupportFragmentManager(),dateLabels);
		
		viewPager.setAdapter(pagerAdapter);

		// The indicator is bound only after the pager has its adapter, then refreshed so its tabs
		// come from that adapter.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.notifyDataSetChanged();
	}

	@Override
	protected void initTitle() {

	}

	/**
	 * Both the close icon and outside touches route here, and each ignores the returned value.
	 */
	@Override
	protected boolean interceptBack() {
		finish();
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.reregeiter_layout);
		super.onCreate(savedInstanceState);
		super.setPageStat(selectTimeTitle, false);
		// Applied after the content view is set, so the window is screen-wide but only as tall as
		// its content.
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		initData();
		initView();
		initListener();
		initTitle();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			this.interceptBack();
			break;
		default:
			break;
		}
		
	}

	/**
	 * Activity.onTouchEvent only receives touches that no view in the window consumed; returning
	 * true marks the event handled after finishing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.interceptBack();
		return true;
	}
}
