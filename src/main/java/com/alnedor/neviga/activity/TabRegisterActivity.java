/*
 * Runs the registration-flow tab screen. It tries to make the MIUI status bar transparent through
 * reflection and hands its TabHost to RegisterTabManager, which adds a single Hregister tab.
 * Touches on five radio buttons go through TabRegisterTouchListener, and selection changes go
 * through TabRegisterCheckListener. stepCount is 1 after onCreate, and the check listener reads
 * and raises it to decide whether a selection switches the tab or is delivered to Hregister as a
 * result. Back closes the screen at once.
 */
package com.alnedor.neviga.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnedor.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TabRegisterActivity extends TabActivity {
	/**
	 * A layout resource id reused as the resultCode value that the check listener passes to
	 * Hregister.onActivityResult.
	 */
	public static int resultCode = R.layout.lay_register_main;
	/**
	 * Intent extra key under which the check listener stores the selected category number, from 1
	 * to 5.
	 */
	public static String resultTag = "ResultTag";
	RadioGroup radioGroup = null;
	RadioButton radioProduction = null;
	RadioButton radioRegister = null;
	RadioButton radioOrder = null;
	RadioButton radioPerson = null;
	RadioButton radioZaoxing = null;
	/**
	 * Step counter for the tab flow; onCreate sets it to 1, and the check listener raises it to 2
	 * on the first production, order or register selection.
	 */
	int stepCount = 0;

	public void exit() {
		finish();
	}

	/**
	 * Consumes every back key event. The first back press (no repeat) finishes this activity at once,
	 * with no confirmation.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			exit();
		}
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_register_main);

		// Raised before any button is checked below, so the first check-listener call already sees
		// 1 and takes its first-step path.
		stepCount++;
		//设置状态栏透明(for MIUI)
		Window window = getWindow();
		Class clazz = window.getClass();
		// The lookups only succeed on MIUI; elsewhere the class lookup throws
		// ClassNotFoundException, which is printed and the window is left as it was.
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
		}
		catch(NoSuchMethodException e){
			e.printStackTrace();
		}
		catch(ClassNotFoundException e) {
			e.printStackTrace();
		}
		catch(NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e){
			e.printStackTrace();
		}catch(InvocationTargetException e) {
			e.printStackTrace();
		}

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group_main);
		radioProduction = (RadioButton) findViewById(R.id.radio_prduction);
		radioRegister = (RadioButton) findViewById(R.id.radio_register);
		radioOrder = (RadioButton) findViewById(R.id.radio_order);
		radioPerson = (RadioButton) findViewById(R.id.radio_person);
		radioZaoxing = (RadioButton) findViewById(R.id.radio_zaoxing);

		// Resets any previous host before RegisterTabManager's static fields point at this
		// activity, since addRegisterTab needs both set.
		RegisterTabManager.clearTabs();
		RegisterTabManager.context = this;
		RegisterTabManager.tabHost = getTabHost();
		RegisterTabManager.addRegisterTab(this);
		// 需要登入验证
		TabRegisterTouchListener registerTouchListener = new TabRegisterTouchListener(
				this);
		radioProduction.setOnTouchListener(registerTouchListener);
		radioRegister.setOnTouchListener(registerTouchListener);
		radioOrder.setOnTouchListener(registerTouchListener);
		radioPerson.setOnTouchListener(registerTouchListener);
		radioZaoxing.setOnTouchListener(registerTouchListener);
		radioGroup.setOnCheckedChangeListener(new TabRegisterCheckListener(this));
		// StartPage picks the first checked button: 0 or missing gives production, 1 register, 2
		// order, 3 person, 4 zaoxing, and other values check nothing. With the listener attached,
		// StartPage 1 selects the register tab and raises stepCount to 2.
		Intent activeIntent = getIntent();
		int start = activeIntent.getIntExtra("StartPage", 0);
		switch (start) {
		case 0:
			radioProduction.setChecked(true);
			break;
		case 1:
			radioRegister.setChecked(true);
			break;
		case 2:
			radioOrder.setChecked(true);
			break;
		case 3:
			radioPerson.setChecked(true);
			break;
		case 4:
			radioZaoxing.setChecked(true);
			break;
		default:
			break;
		}
	}

}
