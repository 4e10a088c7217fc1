/*
 * Acts on two push broadcasts: message payloads and client id announcements. A payload's JSON Code
 * picks a handler, and its Data string is mapped with Gson to an order notice, a sign-out notice
 * or a general notice, each ending in a system notification. A new client id goes to the server
 * through uploadClientId, and ClientIdUpdateCallback saves it once the server confirms.
 */
package com.alnedor.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnedor.R;
import com.alnedor.activity.OrderDetailActivity;
import com.alnedor.activity.PushTextActivity;
import com.alnedor.activity.StartPageActivity;
import com.alnedor.activity.WebViewActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.HttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.push.model.CusOrderNoticeRes;
import com.alnedor.push.model.NoticeExitRes;
import com.alnedor.push.model.OtherNoticeExitRes;
import com.alnedor.request.model.CusGetuiClientIdUpdateRequest;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.CusGetuiClientIdUpdateResponse;
import com.alnedor.util.LogUtils;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Set on each onReceive and read by the foreground check in the text notice branch.
	 */
	private Context context;

	private void uploadClientId(String customerId, String clientid) {

		RequestBaseModel request = new RequestBaseModel();

		// The device id is read from the "alnedor" preferences file under key "I". A missing value
		// gives an empty string.
		SharedPreferences sp = AlnedorApplication.getInstance().getSharedPreferences("alnedor", 0);// 创建系统首选项对象
		String imeiStr = sp.getString("I", "");


		CusGetuiClientIdUpdateRequest re = new CusGetuiClientIdUpdateRequest();
		re.setCusId(customerId);
		re.setImei(imeiStr);
		re.setTechGetuiClientId(clientid);
		request.setD(re);
		// Service code 1037. setM is called last because it signs S and I, which must already be
		// set.
		request.setS(1037);
		request.setI(imeiStr);
		request.setM();
		HttpTask httpTask = new HttpTask<CusGetuiClientIdUpdateResponse>(request,
				"", CusGetuiClientIdUpdateResponse.class,
				new ClientIdUpdateCallback(this,clientid));
		TaskExecutor.getInstance().execute(httpTask);
	}

	/**
	 * Compares the package of the top activity in the most recent task with the app's package. An
	 * empty or null task list counts as background.
	 */
	private boolean isAppInForeground(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName cn = tasks.get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals("com.alnedor")) {
			return true;
		}
		return false;
	}

	/**
	 * With isHaveContentIntent true, request code 0 and notification id 0 are reused, so each such
	 * notification replaces the last and FLAG_CANCEL_CURRENT drops the earlier pending intent.
	 * With false, the shared counter is bumped and used for both, so notices stack: the first call
	 * gets id 1, the second id 2.
	 */
	public void showNotification(String message,Intent intent,boolean isHaveContentIntent)
	{
		NotificationManager notificationManager = (NotificationManager) AlnedorApplication.getInstance()
		.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.alnedor;
		notification.tickerText = AlnedorApplication.getInstance().getResources().getString(R.string.app_name);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		if(isHaveContentIntent){
			PendingIntent contentIntent = PendingIntent.getActivity(AlnedorApplication.getInstance(), 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(AlnedorApplication.getInstance(), AlnedorApplication.getInstance()
					.getResources().getString(R.string.app_name), message, contentIntent);
			notificationManager.notify(0, notification);
		}
		else{
			notificationId++;
			PendingIntent contentIntent = PendingIntent.getActivity(AlnedorApplication.getInstance(), 
					notificationId, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(AlnedorApplication.getInstance(), AlnedorApplication.getInstance()
					.getResources().getString(R.string.app_name), message, contentIntent);
			notificationManager.notify(notificationId, notification);
		}
		
	}
	/**
	 * Static, so the count carries across receiver instances within one process. It starts again
	 * from 0 after the process restarts.
	 */
	private static int notificationId=0;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		JSONObject jsonObject = null;
		String customerId = AppPreferences.getString2(AppPreferences.customerId, "");
		// Action 10001 carries a byte payload and 10002 a client id. Any other action is ignored.
		switch (bundle.getInt("action")) {

		case 10001:

			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				String data = new String(payload);
				LogUtils.logMessage("async client----------Got Payload:" + data);
				if(!TextUtils.isEmpty(data)){
					try {
						// A parse failure leaves jsonObject null, which skips all handling below.
						jsonObject=new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(jsonObject!=null){
						// A missing Data gives an empty string and a missing Code gives 0. Either
						// case shows nothing.
						String pushData=jsonObject.optString("Data");
						int pushType=jsonObject.optInt("Code", 0);
						if(!TextUtils.isEmpty(pushData)){
							switch(pushType){
							// Needs a stored customer id and a payload whose CustomerId matches
							// it. It then notifies with the order id and broadcasts the same id.
							case 1:
								if(!TextUtils.isEmpty(customerId)){
									CusOrderNoticeRes res=new Gson().fromJson(pushData, CusOrderNoticeRes.class);
									if(res!=null){
										if(customerId.equals(res.getCustomerId())){
											String orderId=res.getOrderId();
											String message=res.getNoticeMessage();
											Intent notificationintent =new Intent(AlnedorApplication.getInstance(), OrderDetailActivity.class);
											notificationintent.putExtra("OrderId", orderId);
											Intent intent_receive = new Intent("com.alnedor.push.receive.message.action");
											intent_receive.putExtra("OrderId", orderId);
											showNotification(message, notificationintent,true);
											AlnedorApplication.getInstance().getApplicationContext().sendBroadcast(intent_receive);
										}
									}
								}
								
								break;
							// For the stored customer, shows a toast, clears user data and closes
							// activities, then posts a notification that opens the start page.
							case 3:
								if(!TextUtils.isEmpty(customerId)){
									NoticeExitRes res=new Gson().fromJson(pushData, NoticeExitRes.class);
									if(res!=null){
										String message=res.getNoticeMessage();
										if(customerId.equals(res.getCustomerId())){
											ToastUtil.showToast(message);
											AppPreferences.clearUserData();
											AlnedorApplication.getInstance().finishActivities();
											Intent notificationintent =new Intent(AlnedorApplication.getInstance(), StartPageActivity.class);
											showNotification(message, notificationintent,true);
										}
									}
								}
								break;
							// Needs no stored customer, but title and description must both be
							// non-empty. Other PromotionType values show nothing.
							case 5:
								LogUtils.logMessage(pushData+"---------通知");
								OtherNoticeExitRes other=new Gson().fromJson(pushData, OtherNoticeExitRes.class);
								if(other!=null){
									String title=other.getTitle();
									String description=other.getDescription();
									if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)){
										switch (other.getPromotionType()) {
										case 1:	//文本

													// Text over 20 characters opens PushTextActivity
													// with the full text. For example, 25 characters
													// goes here, while 20 takes the branch below.
													if(description.length()>20){
														Intent notificationintent =new Intent(AlnedorApplication.getInstance(), PushTextActivity.class);
														notificationintent.putExtra("text", description);
														showNotification(description, notificationintent,false);
													}else{
														
														// Short text opens the start page only in the
														// background. In the foreground, the intent names no
														// target.
														if(isAppInForeground(this.context)){
															Intent notificationintent =new Intent();
															showNotification(description, notificationintent,false);
														}else{
															Intent notificationintent =new Intent(AlnedorApplication.getInstance(), StartPageActivity.class);
															showNotification(description, notificationintent,false);
														}
													}
													
										
											break;
										case 2:	//链接
											// Appending "" turns a null link into the text "null".
											String linkUrl=other.getLinkUrl()+"";
											Intent notificationintent =new Intent(AlnedorApplication.getInstance(), WebViewActivity.class);
											notificationintent.putExtra("url", linkUrl);
											notificationintent.putExtra("FromTag", 10);
											showNotification(description, notificationintent,false);
											break;
										}
									}
								}
								
								break;
							}
						}
					}
				}

			}
			break;
		// Uploads only when a customer is stored and the id is non-empty and differs from the last
		// confirmed one, so a failed upload is retried on the next delivery.
		case 10002:
			String clientid = bundle.getString("clientid");
			
			LogUtils.logMessage("client---------->" + clientid);
			if (!TextUtils.isEmpty(customerId)) {
				if(!TextUtils.isEmpty(clientid)){
					String oldClientId = AppPreferences.getString2(AppPreferences.clientId, "");
					if (!clientid.equals(oldClientId)) {
						LogUtils.logMessage("client---------->" + "getdata");
						uploadClientId(customerId, clientid);
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
