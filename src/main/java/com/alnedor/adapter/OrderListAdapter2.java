/*
 * Binds a list of OrderItem rows into order cards showing order number, product, price, person and
 * a type label with icon, and wires taps on the rebuy button, the product image and the person
 * avatar. Rows are recycled through ViewHolder, so getView resets each conditionally changed view
 * before filling it. A rebuy tap records an operating trail and then either opens
 * StylistHomeActivity directly or calls requestRebookTime, which fetches bookable times in the
 * background and opens ReRegisterActivity when a response arrives. The constructor's Context must
 * be an Activity, since it is cast and later used for screen transitions and the HTTP task.
 */
package com.alnedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.activity.PeopleHomePageActivity;
import com.alnedor.activity.ReRegisterActivity;
import com.alnedor.activity.ScreenshotsViewActivity;
import com.alnedor.activity.StylistHomeActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.OrderItem;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.net.ActivityHttpTask;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.request.model.RequestPeopleTime;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.OperatingRecordManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Keeps the caller's list by reference; getCount and getView read it on every call, so changes to
 * it appear after notifyDataSetChanged.
 */
public class OrderListAdapter2 extends BaseAdapter {
	Context mContext;
	List<OrderItem> mList;
	private Activity activity;

	public OrderListAdapter2(Context mContext, List<OrderItem> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		// Throws ClassCastException if the adapter is built from a non-Activity context such as
		// the application context; the cast result is what ActivityHttpTask receives.
		activity = (Activity) mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so ids are not stable when rows are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params from the XML are not applied;
			// the holder is cached in the view's tag for reuse.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ing_order_list_item, null);
			holder = new ViewHolder();
			holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
			holder.tv_production_name = (TextView) convertView.findViewById(R.id.tv_production_name);
			holder.tv_production_money = (TextView) convertView.findViewById(R.id.tv_production_money);
			holder.tv_people_name = (TextView) convertView.findViewById(R.id.tv_people_name);
			holder.tv_bottom = (TextView) convertView.findViewById(R.id.tv_bottom);
			holder.btn_cancle_order = (Button) convertView.findViewById(R.id.btn_cancle_order);
			holder.btn_pay = (Button) convertView.findViewById(R.id.btn_pay);
			holder.btn_rebuy = (Button) convertView.findViewById(R.id.btn_rebuy);
			holder.iv_production = (ImageView) convertView.findViewById(R.id.iv_production);
			holder.iv_people = (ImageView) convertView.findViewById(R.id.iv_people);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);

			holder.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Picks the type label and its left icon from getBusinessType: codes 1 to 5 each have
		// their own drawable and text, and any other code gets a fixed fallback text with no icon.
		switch (mList.get(position).getBusinessType()) {
		case 1:
			Drawable nailIcon = mContext.getResources().getDrawable(R.drawable.yymj1);
			// setCompoundDrawables draws with whatever bounds the drawable already has, so they
			// are set here from the drawable's minimum size.
			nailIcon.setBounds(0, 0, nailIcon.getMinimumWidth(), nailIcon.getMinimumHeight());
			holder.tv_order_type.setCompoundDrawables(nailIcon, null, null, null);
			holder.tv_order_type.setText("美甲");
			break;

		case 2:
			Drawable BeautyIcon = mContext.getResources().getDrawable(R.drawable.yymje1);
			BeautyIcon.setBounds(0, 0, BeautyIcon.getMinimumWidth(), BeautyIcon.getMinimumHeight());
			holder.tv_order_type.setCompoundDrawables(BeautyIcon, null, null, null);

			holder.tv_order_type.setText("美睫");
			break;

		case 3:
			Drawable hLIcon = mContext.getResources().getDrawable(R.drawable.yyhl1);
			hLIcon.setBounds(0, 0, hLIcon.getMinimumWidth(), hLIcon.getMinimumHeight());
			holder.tv_order_type.setCompoundDrawables(hLIcon, null, null, null);

			holder.tv_order_type.setText("护理");
			break;

		case 4:
			Drawable hzicon = mContext.getResources().getDrawable(R.drawable.yyhz1);
			hzicon.setBounds(0, 0, hzicon.getMinimumWidth(), hzicon.getMinimumHeight());
			holder.tv_order_type.setCompoundDrawables(hzicon, null, null, null);

			holder.tv_order_type.setText("化妆");
			break;
		case 5:
			Drawable zxicon = mContext.getResources().getDrawable(R.drawable.yyzx1);
			zxicon.setBounds(0, 0, zxicon.getMinimumWidth(), zxicon.getMinimumHeight());
			holder.tv_order_type.setCompoundDrawables(zxicon, null, null, null);
			holder.tv_order_type.setText("造型");
			break;

		default:
			// Clears the icon explicitly because a recycled row may still carry the icon of the
			// type it showed before.
			holder.tv_order_type.setCompoundDrawables(null, null, null, null);
			holder.tv_order_type.setText("其他");
			break;
		}

		// Concatenating with an empty string makes a null state text show as the word null instead
		// of throwing.
		holder.tv_state.setText(mList.get(position).getStateText() + "");
		// All four bottom controls are hidden first so a recycled row starts from a known state;
		// only the rebuy button is then made visible.
		holder.btn_cancle_order.setVisibility(View.GONE);
		holder.btn_pay.setVisibility(View.GONE);
		holder.tv_bottom.setVisibility(View.GONE);
		holder.btn_rebuy.setVisibility(View.GONE);

		holder.btn_rebuy.setVisibility(View.VISIBLE);
		// Listeners are set anew on every bind so they close over the current position, not the
		// one the recycled view showed earlier.
		holder.btn_rebuy.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Queues three labels in this order and hands them, through takePendingUrls, to
				// OperatingRecordManager before any navigation starts.
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl("我的订单");
				AlnedorApplication.getInstance().addPendingUrl("再次预约");
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
				// Reads the business type at click time: codes 1 to 4 ask the server for bookable
				// times first, code 5 opens StylistHomeActivity with the order's ucode, and other
				// codes do nothing.
				switch (mList.get(position).getBusinessType()) {
				case 1:
				case 2:
				case 3:
				case 4:
					requestRebookTime(position);
					break;
				case 5:
					Intent intent5 = new Intent(mContext, StylistHomeActivity.class);
					intent5.putExtra("ucode", mList.get(position).getUcode());
					mContext.startActivity(intent5);
					break;
				default:
					break;
				}

			}
		});

		// Default images are set before ImageLoader starts, so a recycled row does not show the
		// previous row's pictures while the new ones load.
		holder.iv_people.setImageResource(R.drawable.customer_defaut_pic);
		holder.iv_production.setImageResource(R.drawable.default_icon);
		holder.tv_order_number.setText("订单编号：" + mList.get(position).getOrderId());
		holder.tv_production_name.setText(mList.get(position).getProductName());
		holder.tv_production_money.setText("￥" + mList.get(position).getTotalMoney());
		holder.tv_people_name.setText(mList.get(position).getRealName());
		
		ImageLoader.getInstance().displayImage(mList.get(position).getPhoto(), holder.iv_people, AppConfig.roundedAvatarOptions);
		ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl(), holder.iv_production, AppConfig.roundedIconOptions);

		holder.iv_production.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Opens the viewer only when the product image URL is non-empty, passing it as a
				// one-element array under the key images.
				if (!TextUtils.isEmpty(mList.get(position).getImageUrl())) {
					Intent intent = new Intent(mContext, ScreenshotsViewActivity.class);
					String[] ImagesUrl = new String[] { mList.get(position).getImageUrl() };
					intent.putExtra("images", ImagesUrl);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.right_in, R.anim.noanim);
				}
			}
		});

		// Captured at bind time, unlike the rebuy listener, which reads the type from the list
		// when tapped.
		final int businessType = mList.get(position).getBusinessType();
		holder.iv_people.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				switch (businessType) {
				case 1:
				case 2:
				case 3:
				case 4:
					Intent intent = new Intent(mContext, PeopleHomePageActivity.class);
					// The extra key differs by target: Ucode for PeopleHomePageActivity, ucode for
					// StylistHomeActivity.
					intent.putExtra("Ucode", mList.get(position).getUcode());
					mContext.startActivity(intent);
					break;
				case 5:
					Intent intent5 = new Intent(mContext, StylistHomeActivity.class);
					intent5.putExtra("ucode", mList.get(position).getUcode());
					mContext.startActivity(intent5);
					break;
				default:
					break;
				}
			}
		});
		return convertView;
	}

	/**
	 * Shows the loading dialog and sends request 1007 carrying the order's ucode; on a non-null
	 * response it starts ReRegisterActivity with the person's photo, name and ucode, the response
	 * itself, the order id and an OrderfromTag of 2. Both the success and failure paths dismiss
	 * the dialog.
	 */
	final void requestRebookTime(final int position) {
		LoadingDialogUtil.showLoading(mContext);
		RequestBaseModel requestBaseModel = new RequestBaseModel();
		RequestPeopleTime requestPeopleTime = new RequestPeopleTime();
		requestPeopleTime.setData(mList.get(position).getUcode());
		requestBaseModel.setD(requestPeopleTime);
		requestBaseModel.setS(1007);
		requestBaseModel.setI(mContext.getSharedPreferences("alnedor", Context.MODE_PRIVATE).getString("I", ""));
		requestBaseModel.setM();
		// The callback reads mList by position when the response arrives, so it relies on the list
		// still holding the same order at that index.
		ActivityHttpTask<ResponsePeopleCanOrderTime> task = new ActivityHttpTask<ResponsePeopleCanOrderTime>(activity, requestBaseModel, "", ResponsePeopleCanOrderTime.class, new RequestCallback() {

			public void onSuccess(Object response) {
				ResponsePeopleCanOrderTime back = (ResponsePeopleCanOrderTime) response;
				// A null response skips navigation but still falls through to dismiss the dialog.
				if (back != null) {
					Intent intent = new Intent(mContext, ReRegisterActivity.class);
					PeopleItem4Time peopleItem4Time = new PeopleItem4Time();
					peopleItem4Time.setPhoto(mList.get(position).getPhoto());
					peopleItem4Time.setRealName(mList.get(position).getRealName());
					peopleItem4Time.setUcode(mList.get(position).getUcode());
					intent.putExtra("PeopleItem4Time", peopleItem4Time);
					intent.putExtra("ResponsePeopleCanOrderTime", back);
					intent.putExtra("orderId", mList.get(position).getOrderId());
					intent.putExtra("OrderfromTag", 2);
					mContext.startActivity(intent);
				}

				LoadingDialogUtil.dismissLoading();
			}

			public void onFail(RequestException e) {
				// Failures are only logged; the user sees the dialog close with no message.
				LogUtils.logMessage("AsyncHttp  request Error :" + e.getMessage());
				LoadingDialogUtil.dismissLoading();

			}

			@Override
			public void onCancle() {
			}
		});
		TaskExecutor.getInstance().execute(task);
	}
	/**
	 * Holds the row's child views, looked up once per inflated layout and cached with setTag.
	 */
	static class ViewHolder {
		TextView tv_order_number;
		TextView tv_state;
		TextView tv_production_name;
		TextView tv_production_money;
		TextView tv_people_name;
		TextView tv_order_type;
		TextView tv_bottom;
		Button btn_cancle_order;
		Button btn_pay;
		Button btn_rebuy;
		ImageView iv_production;
		ImageView iv_people;

	}
}
