/*
 * Lists the current customer's shareable coupons, shows the coupon rules when the list is not
 * empty, and lets a coupon be shared to WeChat friends through ShareSDK. onCreateView reads the
 * arguments, sets up the rules text and the list, creates the shared discounts list and its
 * adapter, attaches the item-click listener, starts a refresh and initialises ShareSDK.
 * shareToWechat builds a link carrying the user's recommend code and a coupon code.
 * requestShareDiscount sends a request with the customer id and the coupon held in couponCode.
 */
package com.alnedor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alnedor.R;
import com.alnedor.adapter.DiscountListAdapter2;
import com.alnedor.custom.view.OnLoadListener;
import com.alnedor.custom.view.OnRefreshListener;
import com.alnedor.custom.view.ReflashLoadListView;
import com.alnedor.model.Discount;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequesShareDiscount;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestDiscount;
import com.alnedor.response.model.ResponseDiscount;
import com.alnedor.response.model.ResponseShareDiscont;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountFragment2 extends BaseFragment implements OnRefreshListener,OnLoadListener{
	
	ReflashLoadListView listView;
	private View rootView;
	private View emptyView;
	private TextView tagText;
	
	private LinearLayout textContainer;

	private DiscountListAdapter2 adapter;
	List<Discount> discounts;
	
	int type=0;
	int page=1;
	/**
	 * Read by requestShareDiscount; shareToWechat takes its own couponCode parameter, which hides
	 * this field inside that method.
	 */
	String couponCode="";
	private String shareTitle="示例应用";

	/**
	 * Shows the loading dialog, which onPause dismisses, then shares a link built from the
	 * configured share URL. For example, recommend code "abc" and coupon "X1" give
	 * "...?r=abc&f=3&p=X1"; the result listener is tagged "微信好友".
	 */
	void shareToWechat(final String couponCode){
		LoadingDialogUtil.showLoading(getActivity());
		final String recommendCode=AppPreferences.getString2(AppPreferences.recommendCode,"");
		final Platform wechat = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
		wechat.setPlatformActionListener(new SharePlatformListener(this,"微信好友"));

		Wechat.ShareParams shareParams = new Wechat.ShareParams();
		shareParams.shareType = 4;
		shareParams.text=AppConfig.getInviteMessage();
		shareParams.url  = AppConfig.getShareUrl()+"?r="+recommendCode+"&f=3&p="+couponCode;
		shareParams.title=shareTitle;
		shareParams.setImageUrl("http://images.example/Advert/201409/oripath/c28d182bd51a4fc99652918d28056312.jpg");
		wechat.share(shareParams);
	}

	Handler handler=new ShareResultHandler(this);

	private void resetAndRequest(){
		page=1;
		requestDiscounts();
	}

	private void requestDiscounts(){
		RequestBaseModel baseModel =new RequestBaseModel();
		RequestDiscount data=new RequestDiscount();
		data.setData(AppPreferences.getString2(AppPreferences.customerId,""));
		// The type is fixed at 1 here, where DiscountFragment1 sends 0, and no category is set.
		data.setType(1);
		baseModel.setD(data);
		baseModel.setS(1010);
		baseModel.setI(AppPreferences.getString2("I",""));
		baseModel.setM();
		ActivityHttpTask<ResponseDiscount> task = new ActivityHttpTask<ResponseDiscount>(
				getActivity(),
				baseModel,
				"",
				ResponseDiscount.class,
				new DiscountListCallback2(this) );
		TaskExecutor.getInstance().execute(task);
		addRequest(task);	
	}
	
	/**
	 * The rules container follows the list: it is visible with at least one coupon, and hidden
	 * while the empty view shows.
	 */
	final void onRequestFinished(){		
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadComplete();		
		if(discounts.size()>0){
			emptyView.setVisibility(View.GONE);
			textContainer.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			textContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the loading dialog before sending; couponCode must be set beforehand, since it is the
	 * code that is sent.
	 */
	final void requestShareDiscount(){
		LoadingDialogUtil.showLoading(getActivity());
		RequestBaseModel baseModel =new RequestBaseModel();
		RequesShareDiscount data=new RequesShareDiscount();
		data.setCustomerId(AppPreferences.getString2(AppPreferences.customerId,""));	
		data.setCouponCode(couponCode);
		baseModel.setD(data);
		baseModel.setS(1034);
		baseModel.setI(AppPreferences.getString2("I",""));
		baseModel.setM();	
		ActivityHttpTask<ResponseShareDiscont> task = new ActivityHttpTask<ResponseShareDiscont>(
				getActivity(),
				baseModel,
				"",
				ResponseShareDiscont.class,
				new ShareDiscountCallback(this) );
		TaskExecutor.getInstance().execute(task);
	}
	

	protected void getDataFromParams() {
		Bundle bundle = getArguments();
		type = bundle.getInt("arg");
	}
	
	protected void setupViews() {
		
		//显示文字对象id
		textContainer =(LinearLayout)rootView.findViewById(R.id.linear_text);
		tagText =(TextView)rootView.findViewById(R.id.tv_tag);
		// Turns each literal backslash followed by n in the configured rules into a real line
		// break, so a stored "a\nb" is shown on two lines.
		String str=AppConfig.getCouponRules().replace("\\n","\n");
		tagText.setText(str+"");
		//设置监听器
		listView =(ReflashLoadListView)rootView.findViewById(R.id.xListView);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setAutoLoadMore(false);
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
	}

	protected void createAdapter() {
		discounts = new ArrayList<Discount>();
		adapter = new DiscountListAdapter2(getActivity(),discounts);	
		listView.setAdapter(adapter);
		emptyView = rootView.findViewById(R.id.empty);
	}

	protected void bindListeners() {
		listView.setOnItemClickListener(new CouponItemClickListener(this));
	}
	
	@Override
	public void onRefresh() {
		resetAndRequest();
	}

	@Override
	public void onLoadMore() {
		requestDiscounts();
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.discount_fragment_layout2, container, false);
		getDataFromParams();
		setupViews();
		createAdapter();	
		bindListeners();
		listView.startRefreshing();	
		// ShareSDK is initialised here, before any share can be triggered from the list.
		ShareSDK.initSDK(getActivity());
		return rootView;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Dismisses any loading dialog left by sharing or by requestShareDiscount, so it does not
		// stay over the screen after the fragment pauses.
		LoadingDialogUtil.dismissLoading();
		
	}
}
