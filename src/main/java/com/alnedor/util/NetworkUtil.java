/*
 * Reports the device's connection state. updateNetworkType caches a coarse code in the static
 * networkType, and the name methods turn the active network's type or subtype into a readable
 * label. getNetworkSubtypeName reads that cached code, so its "NoNetwork" answer is only as
 * current as the last updateNetworkType call. getNetworkTypeName handles Wi-Fi and WiMAX itself
 * and passes every other type to the subtype lookup.
 */
package com.alnedor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;

@SuppressLint("DefaultLocale")
public class NetworkUtil {
	/**
	 * 0 means no connected network, 1 means Wi-Fi and 2 means any other connected type.
	 */
	public static int networkType = 0;

	public static void updateNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Resetting first means that a missing service, no active network or a failed name read
		// all leave the value at 0.
		networkType = 0;
		if (cm != null) {
			NetworkInfo ani = cm.getActiveNetworkInfo();
			if (ani != null && ani.isConnectedOrConnecting()) {
				try {
					// Any type name other than "wifi", in any letter case, counts as 2; for
					// example, "MOBILE" gives 2.
					String typeName = ani.getTypeName().toLowerCase();
					if (typeName.equals("wifi")) {
						networkType = 1;
					} else {
						networkType = 2;
					}
				} catch (Exception e) {

				}
			}
			LogUtils.logMessage("NetWorkUtil current net:" + networkType);
		}
	}

	@SuppressLint("UseSparseArrays")
	public static String getNetworkSubtypeName(Context ctx) { 

		HashMap<Integer, String> map = new HashMap<Integer, String>();
		map.put(TelephonyManager.NETWORK_TYPE_1xRTT, "1xRTT");
		map.put(TelephonyManager.NETWORK_TYPE_CDMA, "CDMA:EitherIS95AorIS95B");
		map.put(TelephonyManager.NETWORK_TYPE_EDGE, "EDGE");
		map.put(TelephonyManager.NETWORK_TYPE_EHRPD, "eHRPD");
		map.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "EVDOrevision0");
		map.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "EVDOrevisionA");
		map.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "EVDOrevisionB");
		map.put(TelephonyManager.NETWORK_TYPE_GPRS, "GPRS");
		map.put(TelephonyManager.NETWORK_TYPE_HSDPA, "HSDPA");
		map.put(TelephonyManager.NETWORK_TYPE_HSPA, "HSPA");
		map.put(TelephonyManager.NETWORK_TYPE_HSPAP, "HSPA+");
		map.put(TelephonyManager.NETWORK_TYPE_HSUPA, "HSUPA");
		map.put(TelephonyManager.NETWORK_TYPE_IDEN, "iDen");
		map.put(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
		map.put(TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
		map.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, "unknown");// 未知网络
		ConnectivityManager _con_man=(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=_con_man.getActiveNetworkInfo();
		String ret="Unkown";
		// The subtype is compared with each map key after the key is unboxed. A subtype with no
		// entry, or a null active network, keeps "Unkown".
		if (networkType!=0) {
			for (Integer i : map.keySet()) {
				if (info!=null && i==info.getSubtype()) {
					ret=map.get(i);
					break;
				}
			}
		}else {
			ret="NoNetwork";
		}
		return ret;

	}

	public static String getNetworkTypeName(Context ctx) {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		map.put(ConnectivityManager.TYPE_MOBILE, "MOBILE");// 手机网络
		map.put(ConnectivityManager.TYPE_WIFI, "WIFI");// WIFI
		map.put(ConnectivityManager.TYPE_MOBILE_MMS, "MOBILE_MMS");// 运营商彩信
		map.put(ConnectivityManager.TYPE_MOBILE_SUPL, "MOBILE_SUPL");// 运营商SUPL
		map.put(ConnectivityManager.TYPE_MOBILE_DUN, "MOBILE_DUN");// 运营商拨号上网
		map.put(ConnectivityManager.TYPE_MOBILE_HIPRI, "MOBILE_HIPRI");// 运营商高优先级
		map.put(ConnectivityManager.TYPE_WIMAX, "WIMAX");// Wimax
		ConnectivityManager _con_man=(ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=_con_man.getActiveNetworkInfo();
		String ret="Unkown";
		if (info==null) {
			return ret;
		} 
		// Only Wi-Fi and WiMAX are looked up in the map here; a mobile connection, for example,
		// goes to getNetworkSubtypeName and comes back as a label such as "LTE".
		if (info.getType() == ConnectivityManager.TYPE_WIMAX
				|| info.getType() == ConnectivityManager.TYPE_WIFI) {
			for (Integer i : map.keySet()) {
				if (i == info.getType()) {
					ret = map.get(i);
					break;
				}
			}
			return ret;
		}else {
			return getNetworkSubtypeName(ctx);
		}

	}
	
	/**
	 * 获取当前运营商
	 */
	public static String getOperatorName(Context ctx) {
		String sub = "Unkown";
		TelephonyManager tel = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String iNumeric = tel.getSubscriberId();
		// A null or empty subscriber ID returns "Unkown", and so does an ID that starts with none
		// of the listed prefixes.
		if (TextUtils.isEmpty(iNumeric)) {
			return sub;
		}
		if (iNumeric.startsWith("46000") || iNumeric.startsWith("46002")) {//中国移动
			sub = "中国移动";
		} else if (iNumeric.startsWith("46001")) {//中国联通
			sub = "中国联通";
		} else if (iNumeric.startsWith("46003")) {//中国电信
			sub = "中国电信";
		}
		return sub;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		// Returns true only when there is an active network and that network reports itself
		// available; the connectivity service is queried twice.
		return ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo() != null
				&& ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo().isAvailable();
	}


}
