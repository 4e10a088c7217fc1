/*
 * Binds a list of OrderItem records to order-list rows. Each row shows the service type, price,
 * person and state, plus whichever pay, cancel and change-time buttons apply. getView reuses row
 * views through a ViewHolder: it first hides the buttons, then shows them again from the item's
 * flags and pay state, and starts a countdown on unpaid orders with a future deadline. Pay, cancel
 * and change-time taps push three path entries into the application and save them as an operating
 * record. Changing the time fetches the person's bookable times over HTTP and hands them, with the
 * order, to the re-booking screen.
 */
package com.alnedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.alnedor.custom.view.TimeTextView;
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
import com.alnedor.util.AppPreferences;
import com.alnedor.util.DateUtils;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.PayOrderManager;
import com.alnedor.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter1 extends BaseAdapter {

	Context mContext;
	List<OrderItem> mList;

	/**
	 * Caches a row's child views once per inflated row and is stored as the row's tag, so recycled
	 * rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		TextView tv_order_number;
		TextView tv_production_name;
		TextView tv_production_money;
		TextView tv_people_name;
		TextView tv_state;
		ImageView iv_production;
		ImageView iv_people;
		TimeTextView  tv_bottom;
		Button btn_cancle_order;
		Button btn_pay;
		Button btn_rebuy;
		Button btn_edit_time;
		TextView tv_order_type;
	}

	/**
	 * The context must be an Activity, because it is cast both to reach the AlnedorApplication and
	 * to keep it for HTTP tasks and payment; any other context throws ClassCastException. The list
	 * is kept by reference, not copied.
	 */
	public OrderListAdapter1(Context pContext, List<OrderItem> pList) {
		mContext = pContext;
		mList = pList;
		app=(AlnedorApplication) ((Activity)mContext).getApplication();
		activity=(Activity) mContext;
	}

	/**
	 * 获取预约信息
	 */
	final void requestRebookTime(final int i) {
		// onSuccess and onFail both dismiss this loading dialog.
		LoadingDialogUtil.showLoading(mContext);
		RequestBaseModel request = new RequestBaseModel();
		RequestPeopleTime requestPeopleTime = new RequestPeopleTime();
		// The request carries the order's ucode as data, service code 1007 and the stored "I"
		// preference, which is an empty string when unset. Position i is read again inside the
		// callbacks, so it must still index the same order when the response arrives.
		requestPeopleTime.setData(mList.get(i).getUcode());
		request.setD(requestPeopleTime);
		request.setS(1007);
		request.setI(AppPreferences.getString2("I",
				""));
		request.setM();

		ActivityHttpTask<ResponsePeopleCanOrderTime> task = new ActivityHttpTask<ResponsePeopleCanOrderTime>(
				activity, request, "", ResponsePeopleCanOrderTime.class,
				new RequestCallback() {

					@Override
					public void onCancle() {
					}

					@Override
					public void onSuccess(Object o) {
						ResponsePeopleCanOrderTime response = (ResponsePeopleCanOrderTime) o;
						// A null response only dismisses the dialog, without navigating.
						if (response != null) {
							Intent intent = new Intent(mContext,
									ReRegisterActivity.class);
							// The re-booking screen gets the person built from this order's photo,
							// name and ucode, the fetched times and the order id; OrderfromTag 1
							// marks the launch as coming from the order list.
							PeopleItem4Time peopleItem = new PeopleItem4Time();
							peopleItem.setPhoto(mList.get(i).getPhoto());
							peopleItem.setRealName(mList.get(i).getRealName());
							peopleItem.setUcode(mList.get(i).getUcode());
							intent.putExtra("PeopleItem4Time", peopleItem);// 人员的信息
							intent.putExtra("ResponsePeopleCanOrderTime",
									response);// 返回的服务时间
							intent.putExtra("orderId", mList.get(i)
									.getOrderId());// 订单号
							intent.putExtra("OrderfromTag", 1);// 从我的订单跳转过去的
							mContext.startActivity(intent);
						}
						LoadingDialogUtil.dismissLoading();
					}

					@Override
					public void onFail(RequestException e) {
						LogUtils.logMessage("AsyncHttp  request Error :"
								+ e.getMessage());
						LoadingDialogUtil.dismissLoading();
					}
				});
		TaskExecutor.getInstance().execute(task);
	}
	
	private AlnedorApplication app;
	/**
	 * Refers to the same object as mContext, typed as Activity for the HTTP task and
	 * PayOrderManager.
	 */
	Activity activity;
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
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null){
			view = LayoutInflater.from(mContext).inflate(
					R.layout.ing_order_list_item, null);
			holder = new ViewHolder();
			holder.tv_order_number = (TextView) view
					.findViewById(R.id.tv_order_number);
			holder.tv_production_name = (TextView) view
					.findViewById(R.id.tv_production_name);
			holder.tv_production_money = (TextView) view
					.findViewById(R.id.tv_production_money);
			holder.tv_people_name = (TextView) view
					.findViewById(R.id.tv_people_name);
			holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
			holder.tv_bottom = (TimeTextView) view.findViewById(R.id.tv_bottom);
			holder.btn_cancle_order = (Button) view
					.findViewById(R.id.btn_cancle_order);
			holder.btn_pay = (Button) view.findViewById(R.id.btn_pay);
			holder.btn_rebuy= (Button) view.findViewById(R.id.btn_rebuy);
			holder.btn_edit_time=(Button) view.findViewById(R.id.btn_edit_time);
			holder.iv_production = (ImageView) view
					.findViewById(R.id.iv_production);
			holder.iv_people = (ImageView) view.findViewById(R.id.iv_people);
			holder.tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A recycled row keeps the visibility of the order it showed before, so every optional
		// control is reset to GONE first. tv_bottom ends hidden after being set visible then gone,
		// and only pay state 0 shows it again.
		holder.btn_cancle_order.setVisibility(View.GONE);
		holder.btn_pay.setVisibility(View.GONE);
		holder.tv_bottom.setVisibility(View.VISIBLE);
		holder.btn_rebuy.setVisibility(View.GONE);
		holder.btn_edit_time.setVisibility(View.GONE);
		holder.tv_bottom.setVisibility(View.GONE);
		
		// The business type picks a left icon and a label. Types 1 to 5 each have their own icon;
		// any other value clears the icon and shows the fallback label.
		switch (mList.get(i).getBusinessType()){
		case 1:
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.yymj1);
			/// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			holder.tv_order_type.setCompoundDrawables(drawable, null, null, null);
			holder.tv_order_type.setText("美甲");
			break;
		case 2:
			Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.yymje1);
			/// 这一步必须要做,否则不会显示.
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());  
			holder.tv_order_type.setCompoundDrawables(drawable1, null, null, null);
			holder.tv_order_type.setText("美睫");
			break;
		case 3:
			Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.yyhl1);
			/// 这一步必须要做,否则不会显示.
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());  
			holder.tv_order_type.setCompoundDrawables(drawable2, null, null, null);
			holder.tv_order_type.setText("护理");
			break;
		case 4:
			Drawable drawable3 = mContext.getResources().getDrawable(R.drawable.yyhz1);
			/// 这一步必须要做,否则不会显示.
			drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());  
			holder.tv_order_type.setCompoundDrawables(drawable3, null, null, null);
			holder.tv_order_type.setText("化妆");
			break;
		case 5:
			Drawable drawable4 = mContext.getResources().getDrawable(R.drawable.yyzx1);
			/// 这一步必须要做,否则不会显示.
			drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());  
			holder.tv_order_type.setCompoundDrawables(drawable4, null, null, null);
			holder.tv_order_type.setText("造型");
			break;
		default:
			holder.tv_order_type.setCompoundDrawables(null,null,null,null);
			holder.tv_order_type.setText("其他");
			break;
		}

		// Any nonzero canCancel or canUpdateTime value shows the matching button.
		if (mList.get(i).getCanCancel() == 0) {
			holder.btn_cancle_order.setVisibility(View.GONE);
		}else {
			holder.btn_cancle_order.setVisibility(View.VISIBLE);
		}
		if (mList.get(i).getCanUpdateTime() == 0) {
			holder.btn_edit_time.setVisibility(View.GONE);
		}else {
			holder.btn_edit_time.setVisibility(View.VISIBLE);
		}
		// Listeners are set again on every bind, replacing those of the order the recycled row
		// showed before. Each captures i, so a tap acts on the order at this position.
		holder.btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the order id and its current pay state to PayOrderManager. It then queues
				// the path entries "2", the order-list label and the pay label, and
				// takePendingUrls hands the queued entries to saveInitRecord.
				PayOrderManager.getInstance().requestPayOrder(activity,
						mList.get(i).getOrderId(), mList.get(i).getPayState());
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl("我的订单");
				AlnedorApplication.getInstance().addPendingUrl("付款");
				OperatingRecordManager.saveInitRecord(
						AlnedorApplication.getInstance().takePendingUrls());
			}
		});
		holder.btn_cancle_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The cancel screen reads the order id under "OrderId", with a capital O.
				intent.putExtra("OrderId", mList.get(i).getOrderId());
				intent.setClass(mContext, com.alnedor.activity.CancleOrderActivity.class);
				mContext.startActivity(intent);
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl("我的订单");
				AlnedorApplication.getInstance().addPendingUrl("取消订单");
				OperatingRecordManager.saveInitRecord(
						AlnedorApplication.getInstance().takePendingUrls());
			}
		});
		holder.btn_edit_time
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tap is recorded before the type check, so type 5 taps and unknown
						// types are recorded too, even though they never call requestRebookTime.
						AlnedorApplication.getInstance().addPendingUrl("2");
						AlnedorApplication.getInstance().addPendingUrl("我的订单");
						AlnedorApplication.getInstance().addPendingUrl("修改时间");
						OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
						// Types 1 to 4 fetch bookable times. Type 5 only shows a toast saying time
						// changes are unsupported, and other types do nothing.
						switch (mList.get(i).getBusinessType()) {
						case 1:
						case 2:
						case 3:
						case 4:
							requestRebookTime(i);
							break;
						case 5:
							ToastUtil.showToast("此订单暂不支持修改时间");
							break;
						default:
							break;
						}
					}
				});
		// Pay state 0 shows the pay button and the countdown. State 1 hides pay, states 2 and 3
		// show it, and other values leave it hidden from the reset above.
		switch (mList.get(i).getPayState()) {
		case 0:
			holder.btn_pay.setVisibility(View.VISIBLE);
			holder.tv_bottom.setVisibility(View.VISIBLE);
			// 设置 倒计时
			long diff=0;
			// With no last date, diff stays 0 and no countdown starts.
			if (!TextUtils.isEmpty(mList.get(i).getLastDate())) {
				diff= DateUtils.diffMillis(DateUtils.currentDateTime(), mList.get(i).getLastDate());

			}
			if (diff>0) {
				// Example: diff 125000 ms gives constainSec 125, so times[2] = 2 minutes and
				// times[3] = 5 seconds, while indices 0 and 1 stay 0. The pay, cancel and state
				// views are passed along with the times.
				long constainSec = diff / 1000;//剩余时间用秒表示
				// 下标2为分钟，下标3为秒
				long[] times = new long[4];
				times[2] = constainSec / 60;
				times[3] = constainSec % 60;
				holder.tv_bottom.setTimes(times,constainSec, holder.btn_pay,holder.btn_cancle_order,holder.tv_state);
				// run is only called when the view's timer is not already running, so rebinding a
				// row does not start it twice.
				if(!holder.tv_bottom.isRun()){
					holder.tv_bottom.run();
				}
			} 
			break;
		case 1:
			holder.btn_pay.setVisibility(View.GONE);
			break;
		case 2:
		case 3:
			holder.btn_pay.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// The business type is fixed at bind time, while the ucode is read from mList when the tap
		// happens.
		final int businessType = mList.get(i).getBusinessType();
		holder.iv_people.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Types 1 to 4 open PeopleHomePageActivity with extra "Ucode". Type 5 opens
				// StylistHomeActivity with lowercase "ucode", and other types ignore the tap.
				switch (businessType) {
				case 1:
				case 2:
				case 3:
				case 4:
				{
					Intent intent = new Intent(mContext,
							PeopleHomePageActivity.class);
					intent.putExtra("Ucode", mList.get(i).getUcode());
					mContext.startActivity(intent);
					break;
				}
				case 5:
				{
					Intent intent = new Intent(mContext,
							StylistHomeActivity.class);
					intent.putExtra("ucode", mList.get(i).getUcode());
					mContext.startActivity(intent);
					break;
				}
				default:
					break;
				}
			}
		});
		// Placeholders are set before loading, so a recycled row does not keep the previous
		// order's pictures while the new ones download.
		holder.iv_people.setImageResource(R.drawable.customer_defaut_pic);
		holder.iv_production.setImageResource(R.drawable.default_icon);
		holder.tv_order_number.setText("订单编号：" + mList.get(i).getOrderId());
		holder.tv_production_name.setText(mList.get(i).getProductName());
		holder.tv_production_money.setText("￥" + mList.get(i).getTotalMoney()
				);
		holder.tv_people_name.setText(mList.get(i).getRealName());
		// Appending "" turns a null state text into the string "null" instead of passing null to
		// setText.
		holder.tv_state.setText(mList.get(i).getStateText()+"");
		// 使用ImageLoader获取网络图片载入ImageView
		
		ImageLoader.getInstance().displayImage(mList.get(i).getPhoto(),
					holder.iv_people, AppConfig.roundedAvatarOptions);
		ImageLoader.getInstance().displayImage(mList.get(i).getImageUrl(),
				holder.iv_production, AppConfig.roundedIconOptions);
		holder.iv_production.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a null or empty image URL the tap does nothing. Otherwise a one-element
				// array goes to the screenshot viewer, which slides in from the right.
				if (!TextUtils.isEmpty(mList.get(i).getImageUrl())) {
					Intent intent = new Intent(mContext,
							ScreenshotsViewActivity.class);
					intent.putExtra("images",
							new String[] { mList.get(i).getImageUrl() });
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.right_in, R.anim.noanim);
				}
			}
		});
		return view;
	}
}
