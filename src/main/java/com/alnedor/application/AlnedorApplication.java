/*
 * Holds process-wide state for the app: a static handle to itself, the list of open activities,
 * pending URLs, the current order and the filter menus shown in pop-up lists. onCreate stores the
 * instance, optionally installs the crash handler, then configures the image loader and the map
 * SDK, so getInstance returns null until onCreate has run. The sort and price menus are built on
 * first request and then reused, while product types are reloaded from the ACache store on every
 * call.
 */
package com.alnedor.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.mapapi.SDKInitializer;
import com.alnedor.util.AppConfig;
import com.alnedor.util.CrashHandler;
import com.alnedor.model.Order;
import com.alnedor.model.PopMenu;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlnedorApplication extends Application {

	/**
	 * Created on the first addActivity and set back to null by finishActivities, so every reader
	 * must allow for null.
	 */
	private List<Activity> activities;
	private List<PopMenu> sortMenus =new ArrayList<PopMenu>();
	private List<PopMenu> proTypes=new ArrayList<PopMenu>();
	/**
	 * Null until addPendingUrl is called, and null again after each takePendingUrls.
	 */
	private List<String> pendingUrls;
	private List<PopMenu> priceMenus=new ArrayList<PopMenu>();
	private Order order = new Order();
	private static AlnedorApplication instance;
	private int index;
	private boolean initialized;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the rest of the setup so that code run during it can already reach
		// getInstance.
		instance = this;
		// The crash handler is installed only when AppConfig.isCacheEnabled is false.
		if (!AppConfig.isCacheEnabled) {
			// crash handler
			CrashHandler handler = CrashHandler.getInstance();
			handler.init(getApplicationContext());			
		}
		initImageLoader(instance);
		SDKInitializer.initialize(this);
	}

	@SuppressLint("SdCardPath")
	private void initImageLoader(Context context) {
		// Any exception in this block is ignored, which leaves ImageLoader without this
		// configuration.
		try {
			// The cache directory sits under the app's private data folder and is created if
			// absent before the loader is configured.
			String path = "/data/data/" + context.getPackageName();
			File file = new File(path + "/cache/");
			if (!file.exists()) {
				file.mkdirs();
			}
			// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory
			// of decoded bitmaps.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheOnDisk(true).cacheInMemory(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			// The disk cache holds 1024*1024*50 = 52,428,800 bytes (50 MiB) and the memory cache
			// 2048*1024 = 2,097,152 bytes (2 MiB) with least-recently-used eviction; LIFO makes
			// the most recently requested image load first.
			ImageLoaderConfiguration localImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
					context).threadPriority(3)
					.defaultDisplayImageOptions(options)
					.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheSize(1024 * 1024 * 50)
					.memoryCache(new LruMemoryCache(2048 * 1024))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.memoryCacheSize(2048 * 1024)
					// connect and read timeouts (5 s each)
					.imageDownloader(new BaseImageDownloader(context, 5 * 1000,
							5 * 1000)).build();
			ImageLoader.getInstance().init(localImageLoaderConfiguration);
		} catch (Exception e) {
		}
	}

	public static AlnedorApplication getInstance() {
		return instance;
	}

	/**
	 * Hands the collected URLs to the caller and clears them, so each URL is returned once; it
	 * returns null when none were added since the last call.
	 */
	public List<String> takePendingUrls() {
		List<String> list = pendingUrls;
		pendingUrls = null;
		return list;
	}

	/**
	 * Reads the list cached under "ProTypes" plus the city id, e.g. city 12 gives key
	 * "ProTypes12"; if nothing or an empty list is cached, it returns a new list holding only the
	 * id 0 entry, and the field is replaced on every call.
	 */
	public List<PopMenu> getProTypes(int cityId) {
		String proTypesKey="ProTypes"+cityId;
	    proTypes= (List<PopMenu>) AppConfig.getACache(getApplicationContext()).getAsObject(proTypesKey);
	    if(proTypes==null||proTypes.size()<=0){
	    	proTypes=new ArrayList<PopMenu>();
	    	PopMenu tmp;
	    	tmp=new PopMenu();
	    	tmp.setId(0);
	    	tmp.setMenu("全部风格");
	    	proTypes.add(tmp);
	    }
		return proTypes;
	}

	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
		activities.add(activity);
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public void addPendingUrl(String url) {
		if (pendingUrls == null) {
			pendingUrls = new ArrayList<String>();
		}
		pendingUrls.add(url);
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void removeActivity(Activity activity) {
		// The null check lets activities remove themselves after finishActivities has dropped the
		// list.
		if (activities != null && activities.contains(activity)) {
			activities.remove(activity);
		}
	}

	/**
	 * Calls finish on each activity that is not already finishing, then drops the whole list.
	 */
	public void finishActivities() {
		if (activities != null) {
			for (int i = 0; i < activities.size(); i++) {
				if (!activities.get(i).isFinishing()) {
					activities.get(i).finish();
				}
			}
		}
		activities = null;
	}

	public Order getOrder() {
		// Recreates an empty Order after setOrder(null), so callers never receive null.
		if (order == null) {
			order = new Order();
		}
		return order;
	}

	/**
	 * Built on the first call and then returned as the same list, so changes that callers make to
	 * it persist.
	 */
	public List<PopMenu> getSortMenus() {
		if (sortMenus.size()<=0) {
			PopMenu temp;
			temp = new PopMenu();
			temp.setId(0);
			temp.setMenu("综合排序");
			sortMenus.add(temp);

			temp = new PopMenu();
			temp.setId(1);
			temp.setMenu("销量↓");
			sortMenus.add(temp);

			temp = new PopMenu();
			temp.setId(2);
			temp.setMenu("销量↑");
			sortMenus.add(temp);

			temp = new PopMenu();
			temp.setId(3);
			temp.setMenu("服务时间↓");
			sortMenus.add(temp);

			temp = new PopMenu();
			temp.setId(4);
			temp.setMenu("服务时间↑");
			sortMenus.add(temp);
		}
		return sortMenus;
	}

	/**
	 * Id 0 is the all-prices entry, and ids 1 to 5 are the price bands in ascending order.
	 */
	public List<PopMenu> getPriceMenus() {
		if (priceMenus.size()<=0) {
			priceMenus=new ArrayList<PopMenu>();
			PopMenu temp;
			temp = new PopMenu();
			temp.setId(0);
			temp.setMenu("全部价格");
			priceMenus.add(temp);
			
			temp = new PopMenu();
			temp.setId(1);
			temp.setMenu("小于200");
			priceMenus.add(temp);

			temp = new PopMenu();
			temp.setId(2);
			temp.setMenu("201-300");
			priceMenus.add(temp);
			
			temp = new PopMenu();
			temp.setId(3);
			temp.setMenu("301-400");
			priceMenus.add(temp);
			
			temp = new PopMenu();
			temp.setId(4);
			temp.setMenu("401-500");
			priceMenus.add(temp);
			
			temp = new PopMenu();
			temp.setId(5);
			temp.setMenu("大于500");
			priceMenus.add(temp);
		}
		return priceMenus;
	}


	public int getIndex() {
		return index;
	}
}
