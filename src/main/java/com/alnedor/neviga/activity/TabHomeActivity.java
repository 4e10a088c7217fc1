/*
 * Runs the main tabbed screen. On creation it tries to make the status bar transparent on MIUI
 * through reflection, builds default share messages when none are cached, and hands this
 * activity's TabHost to TabManager to build four tabs. It then wires the radio buttons, checks the
 * tab given by the StartPage extra, and sends a version-check request. The back key exits only
 * when pressed twice within two seconds. TabManager must be cleared before its static context and
 * tabHost are reassigned, since addTabs does nothing unless both are set.
 */
package com.alnedor.neviga.activity;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.ShareMessage;
import com.alnedor.model.ShareMsgGranda;
import com.alnedor.model.ShareMsgParent;
import com.alnedor.net.HttpTask;
import com.alnedor.net.TaskExecutor;
import com.alnedor.request.model.RequesCheckUp;
import com.alnedor.request.model.RequestBaseModel;
import com.alnedor.response.model.CheckupResponse;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TabHomeActivity extends TabActivity {
	RadioGroup radioGroup = null;
	RadioButton radioProduction = null;
	RadioButton radioOrder = null;
	RadioButton radioMessage = null;
	RadioButton radioPerson = null;

	/**
	 * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
	 * press always shows the hint.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Consumes every back key event and passes other keys to super. Only the first back ACTION_DOWN
	 * (repeat count 0) is acted on, so holding back never counts as a second press.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// Example: presses at t=10000 and t=11500 are 1500 ms apart, so the second one exits;
			// a second press at t=12500 is 2500 ms apart, so it only shows the hint again and
			// resets the timer.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtil.showToast("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();

			} else {
				// Runs the application's shutdown calls before finishing this activity, then
				// cancels the pending hint toast.
				AlnedorApplication.getInstance().setInitialized(false);
				AlnedorApplication.getInstance().finishActivities();
				finish();
				ToastUtil.cancelToast();
			}
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_main);
		//设置状态栏透明(for MIUI)
		Window window = getWindow();
		Class clazz = window.getClass();
		// Reads two MIUI-only flag constants by reflection and passes their combined value as both
		// the flags and the mask to setExtraFlags; on other systems the class lookup throws, and
		// the empty catch leaves the window unchanged.
		try
		{
			int tranceFlag = 0;
			int darkModeFlag = 0;
			Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
		    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT");
		    tranceFlag = field.getInt(layoutParams);
		    field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
		    darkModeFlag = field.getInt(layoutParams);
		    Method extraFlagField = clazz.getMethod("setExtraFlags",int.class,int.class);
		    extraFlagField.invoke(window,tranceFlag|darkModeFlag,tranceFlag|darkModeFlag);
		} catch (Exception e) {	}

		// 默认分享内容
		ShareMsgGranda shareMsgGranda = (ShareMsgGranda) AppConfig.getACache(
				AlnedorApplication.getInstance().getApplicationContext())
				.getAsObject("ShareMsgGranda");
		String text = "示例应用，指间的艺术，即将带给你一场被宠溺的时尚盛宴，50元体验券让你轻松享受在家不用出门的时尚领地服务，还等什么？赶紧来体验吧！";
		String title = "示例应用";
		String url = "http://wap.nailart.example/download.html";
		// With nothing cached under ShareMsgGranda, builds four channels, each with a separate
		// order and product message that share the same text, title and url.
		if (shareMsgGranda == null) {
			shareMsgGranda = new ShareMsgGranda();

			ShareMsgParent shareMsgParent = new ShareMsgParent();
			ShareMessage shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setOrder(shareMessage);
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setProduct(shareMessage);
			shareMsgGranda.setPengYouQuan(shareMsgParent);

			shareMsgParent = new ShareMsgParent();
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setOrder(shareMessage);
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setProduct(shareMessage);
			shareMsgGranda.setWeixinHaoYou(shareMsgParent);

			shareMsgParent = new ShareMsgParent();
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setOrder(shareMessage);
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setProduct(shareMessage);
			shareMsgGranda.setWeiBo(shareMsgParent);

			shareMsgParent = new ShareMsgParent();
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setOrder(shareMessage);
			shareMessage = new ShareMessage();
			shareMessage.setContent(text);
			shareMessage.setTitle(title);
			shareMessage.setUrl(url);
			shareMsgParent.setProduct(shareMessage);
			shareMsgGranda.setQqKongJian(shareMsgParent);
		}

		// Keeps the keyboard hidden on entry and stops it from resizing or panning the tab layout.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group_main);
		radioProduction = (RadioButton) findViewById(R.id.radio_prduction);
		radioOrder = (RadioButton) findViewById(R.id.radio_order);
		radioMessage = (RadioButton) findViewById(R.id.radio_msg);
		radioPerson = (RadioButton) findViewById(R.id.radio_person);

		// Clears any tab host left from an earlier instance before the static fields point at this
		// activity; addTabs then sees both set and builds the tabs.
		TabManager.clearTabs();
		TabManager.context = this;
		TabManager.tabHost = getTabHost();
		TabManager.addTabs(this);

		// Only the order and person buttons get the login touch listener; production and message
		// have none.
		LoginTouchListener loginTouchListener = new LoginTouchListener(this);
		radioOrder.setOnTouchListener(loginTouchListener);
		radioPerson.setOnTouchListener(loginTouchListener);

		radioGroup.setOnCheckedChangeListener(new TabHomeRadioListener(this));
		// StartPage picks the first checked button: 0 or a missing extra gives production, 1
		// order, 2 message, 3 person, and any other value leaves none checked. The check-change
		// listener is attached first, so this check already reaches it.
		Intent activeIntent = getIntent();
		int start = activeIntent.getIntExtra("StartPage", 0);
		switch (start) {
		case 0:
			radioProduction.setChecked(true);
			break;
		case 1:
			radioOrder.setChecked(true);
			break;
		case 2:
			radioMessage.setChecked(true);
			break;
		case 3:
			radioPerson.setChecked(true);
			break;
		default:
			break;
		}
		
		checkVersion();
	}

	/**
	 * Installed version code filled in by checkVersion; it stays 0 if the package lookup fails.
	 */
	private int versionCode = 0;
	
	private void checkVersion(){
		RequestBaseModel requestBaseModel = new RequestBaseModel();
		
		RequesCheckUp requesCheckUp = new RequesCheckUp();
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = info.versionCode;
	    } catch (Exception e) {          
	    }
		requesCheckUp.setVersion(versionCode);
		requestBaseModel.setD(requesCheckUp);
		requestBaseModel.setI(AppPreferences.getString2("I", ""));
		requestBaseModel.setS(1019);
		requestBaseModel.setM();
		
		HttpTask<CheckupResponse> httpTask = new HttpTask<CheckupResponse>(
				requestBaseModel, "",
				CheckupResponse.class, new CheckupCallback(this));
		TaskExecutor.getInstance().execute(httpTask);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
