/*
 * Stand-in for ShareSDK's entry point: hands out the share platforms by name. A share needs no
 * network or client app here; a user closing the share is what happens unless a test's own call
 * says the user finished it (setShareCompleted) or the share failed (setShareError).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static boolean shareCompleted = false;
	private static Throwable shareError;

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat();
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments();
		} else if (QZone.NAME.equals(name)) {
			return new QZone();
		} else if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo();
		}
		return null;
	}

	/**
	 * Test hook: true makes every following share report onComplete, false (the default) onCancel.
	 */
	public static void setShareCompleted(boolean completed) {
		shareCompleted = completed;
	}

	static boolean isShareCompleted() {
		return shareCompleted;
	}

	/**
	 * Test hook: a throwable makes every following share report onError with it; null (the
	 * default) turns this off.
	 */
	public static void setShareError(Throwable error) {
		shareError = error;
	}

	static Throwable shareError() {
		return shareError;
	}
}
