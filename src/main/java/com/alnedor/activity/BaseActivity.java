/*
 * Base for the app's FragmentActivity screens. onCreate registers the activity with the
 * application, stores a device id once, and then runs the subclass init hooks in a fixed order.
 * Network tasks added through addTask are cancelled in onDestroy. The back key goes to
 * interceptBack, and when trackPage is set, onResume and onPause open and save an operating record
 * under pageName.
 */
package com.alnedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.AsyncHttpTask;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.OperatingRecordManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
	private String pageName = "基类";
	private boolean trackPage;
	/**
	 * Created lazily on the first addTask, so cancelTasks must allow null.
	 */
	List<AsyncHttpTask> tasks = null;

	protected void addTask(AsyncHttpTask task) {
		if (tasks == null)
			tasks = new ArrayList<AsyncHttpTask>();
		tasks.add(task);
	}

	/**
	 * The fragments of a pager's pages, found by the tag FragmentPagerAdapter gives each page.
	 */
	protected List<Fragment> pagerFragments(ViewPager pager) {
		List<Fragment> frags = new ArrayList<Fragment>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// findFragmentByTag gives null for a page whose fragment does not exist yet, so the
			// list can hold null entries.
			frags.add(getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i));
		}
		return frags;
	}

	protected void openActivity(Class<?> cls) {
		Intent in = new Intent();
		in.setClass(this, cls);
		startActivity(in);
	}

	protected void setPageStat(String pageName, boolean trackPage) {
		this.pageName = pageName;
		this.trackPage = trackPage;
	}

	abstract protected void initListener();

	abstract protected void initData();

	abstract protected void initView();

	abstract protected void initTitle();

	abstract protected boolean interceptBack();

	/**
	 * Returns true after opening the login screen when no customerId is stored, telling the caller
	 * to stop.
	 */
	protected boolean checkLogin() {
		if (AppPreferences.getString2(AppPreferences.customerId, null) == null) {
			startActivity(new Intent(getApplicationContext(),UserLoginActivity.class));
			return true;
		}
		return false;

	}

	protected void cancelTasks() {
		try {
			if (tasks == null || tasks.size() <= 0)
				return;
			// Only tasks with a non-null request are marked cancelled, aborted and removed; the
			// rest stay in the list, and any exception is swallowed.
			for (Iterator<AsyncHttpTask> it = tasks.iterator(); it.hasNext();) {
				AsyncHttpTask task = it.next();
				if (task.getRequest() != null) {
					try {
						task.setCancelled(true);
						task.getRequest().abort();
						it.remove();
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlnedorApplication.getInstance().addActivity(this);
		
		// The device id is read and stored under key "I" only when nothing is stored there yet.
		if(AppPreferences.getString2("I", null)==null){
			TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			AppPreferences.putString2("I", tm.getDeviceId());
		}	
		   
		// Data is initialised before views and listeners, and the title comes last, so subclasses
		// can rely on this order.
		initData();
		initView();
		initListener();

		initTitle();
		Window window = getWindow();
		//透明状态栏，小米手机状态栏字体颜色处理
		Class c = window.getClass();  
		try {  
		 // The reflection succeeds only where this class and its fields exist; elsewhere the
		 // exception is swallowed and the window is left unchanged.
		 Class layoutparams =  Class.forName("android.view.MiuiWindowManager$LayoutParams");    
		 int darkModeFlag = layoutparams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutparams);  
		 int transparentFlag=layoutparams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutparams);  
		 int extraFlags=transparentFlag|darkModeFlag;
		 java.lang.reflect.Method m = c.getMethod("setExtraFlags",int.class, int.class);  
		 m.invoke(window, extraFlags , extraFlags); 
		} catch(Exception e){  
			
		}
	}

	//关闭页面时取消全部任务
	@Override
	protected void onDestroy() {
		try{
			AlnedorApplication.getInstance().removeActivity(this);
			cancelTasks();
			super.onDestroy();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {
			// 用户按返回键
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				// When interceptBack returns true, control falls through to return true and the
				// back key is consumed.
				if (!interceptBack())
					return super.onKeyDown(keyCode, event);
			} else {
				// 其它功能暂时不改变
				return super.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
		}
		// 返回true则不会执行上面方法体的功能
		return true;

	}

	@Override
	protected void onPause() {
		// Pairs with initSession in onResume, so each visible span of a tracked page is saved once
		// on pause.
		if (trackPage) {
			OperatingRecordManager.saveRecord(pageName);
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if (trackPage) {
			OperatingRecordManager.initSession(pageName);
		}
		super.onResume();
	}
}
