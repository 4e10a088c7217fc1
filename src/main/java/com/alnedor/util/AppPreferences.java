/*
 * Wraps the app's private SharedPreferences file with typed get and put helpers and a set of
 * public key names. Every put uses commit, so the call blocks until the value is written.
 * clearUserData removes the per-customer keys and one cached address while keeping the other keys.
 */
package com.alnedor.util;

import android.content.SharedPreferences;

import com.alnedor.application.AlnedorApplication;

/**
 * All values live in one private preferences file named "alnedor"; the fields below are its keys.
 */
public class AppPreferences {

	public static String appCount = "appCount";

	public static  String customerId = "CustomerId";// 用户ID
	public static  String isLogin = "is_login";
	public static  String code = "Code";
	public static  String masterCustomerId = "MasterCustomerId";// 上级编号
	public static  String customerName = "CustomerName";// 用户名
	public static  String recommendCode = "RecommendCode";// 推荐代码
	public static  String vipCode = "VipCode";
	public static  String cellphone = "Cellphone";// 手机号
	public static  String accountType = "AccountType";// 账号类型
	public static  String lastLoginTime = "LastLoginTime";// 最后登陆时间
	public static  String userFace = "UserFace";// 用户头像
	public static  String cityName = "city_name";
	public static  String counts = "Counts";
	public static  String address = "address";
	public static  String lat = "Lat";
	public static  String lng = "Lng";
	public static  String isFirstGuide = "IsFirstGuide";
	public static  String oldVersionCode = "oldVersionCode"; 
	public static  String isGrideTranClick= "IsGrideTranClick";
	public static  String clientId = "clientid";
	
	public static  String orderCancelWenan = "OrderCancelWenan";
	public static  String guimeShareWenan = "GuimeShareWenan";
	public static  String guiMiFenxiangUrl = "GuiMiFenxiangUrl";
	public static  String guimeInstruction = "GuimeInstruction";
	public static  String commonProblem="CommonProblem";

	
	/**
	 * Needs AlnedorApplication to exist; every call returns the same file.
	 */
	public static SharedPreferences getPrefs() {
		return AlnedorApplication.getInstance().getSharedPreferences(
				"alnedor", AlnedorApplication.MODE_PRIVATE);
	}

	/**
	 * Each put opens a new editor and commits a single key; each get returns defaultValue when the
	 * key is absent.
	 */
	public static void putString2(String key, String val) {
		getPrefs().edit().putString(key, val).commit();
	}
	public static String getString2(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}
	public static void putInt2(String key, int val) {
		getPrefs().edit().putInt(key, val).commit();
	}
	public static int getInt2(String key, int defaultValue) {
		return getPrefs().getInt(key, defaultValue);
	}
	/**
	 * Returns a new editor on the same "alnedor" file that getPrefs reads; its changes take effect
	 * only once the caller commits or applies them.
	 */
	public static SharedPreferences.Editor getEditor() {
		return AlnedorApplication.getInstance()
				.getSharedPreferences("alnedor",AlnedorApplication.MODE_PRIVATE)
				.edit();
	}
	
	// 清理用户数据
	public static void clearUserData() {
		// One editor serves every removal, and each commit writes only the key removed just before
		// it, because a commit clears the editor's pending changes.
		SharedPreferences.Editor editor = getEditor();
		editor.remove(customerId).commit();
		editor.remove(customerName).commit();
		editor.remove(masterCustomerId).commit();
		editor.remove(recommendCode).commit();
		editor.remove(cellphone).commit();
		editor.remove(accountType).commit();
		editor.remove(lastLoginTime).commit();
		editor.remove(vipCode).commit();
		editor.remove(userFace).commit();
		// Keys not removed here, such as isLogin, code, location, guide flags and the cached text
		// keys, keep their values after the reset.
		editor.remove(clientId).commit();
		// The common address is kept in the ACache store rather than in these preferences, so it
		// has to be removed there.
		AppConfig.getACache(AlnedorApplication.getInstance().getApplicationContext()).remove("CommonAddress");
	}
	
}
