package com.alnedor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnedor.cache.CacheStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * App-wide settings: the server address, the tip texts, the image options and the cache.
 */
public class AppConfig {

	/** Test mode: pays 0.01, recharges 0.1, shows sharing and turns off crash and usage records. */
	public static final boolean isCacheEnabled = false;

	/** The address every request is posted to. */
	public static String serverUrl = "http://api.example/CustomerServer.ashx";

	public static final String networkUnavailableTip = "网络未连接，请检查网络";
	public static final String networkTimeoutTip = "网路不给力，请稍后重试";
	public static final String serverErrorTip = "服务器异常，请稍后重试";
	public static final String refreshTip = "加载失败，点击刷新";
	public static final String noDataTip = "暂无数据";
	public static final String wechatNotInstalledTip = "您还没有安装微信";

	public static final DisplayImageOptions diskCacheOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	public static final DisplayImageOptions stretchOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	public static final DisplayImageOptions roundedAvatarOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(1000)).build();
	public static final DisplayImageOptions roundedIconOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();

	private static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());
	private static final ImageLoadingListener fadeListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Fades an image in the first time it is shown.
			if (loadedImage != null && view instanceof ImageView && displayedImages.add(imageUri)) {
				FadeInBitmapDisplayer.animate(view, 500);
			}
		}
	};

	public static ImageLoadingListener getFadeListener() {
		return fadeListener;
	}

	public static CacheStore getACache(Context context) {
		return CacheStore.get(context);
	}

	/**
	 * Clears the image caches, kept from the previous version.
	 */
	public static void clearCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
	}

	public static String getShareUrl() {
		return AppPreferences.getString2(AppPreferences.guiMiFenxiangUrl, "");
	}

	public static String getInviteMessage() {
		return AppPreferences.getString2(AppPreferences.guimeShareWenan, "");
	}

	public static String getCouponRules() {
		return AppPreferences.getString2(AppPreferences.guimeInstruction, "");
	}

	public static String getOrderCancelTip() {
		return AppPreferences.getString2(AppPreferences.orderCancelWenan, "");
	}
}
