/*
 * Stand-in for ShareSDK's platform: share() sends nothing anywhere and reports the result to the
 * registered listener on the main thread: failed, completed or cancelled as ShareSDK.setShareError
 * and ShareSDK.setShareCompleted say.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	private static final int ACTION_SHARE = 1;

	private PlatformActionListener listener;
	private boolean ssoDisabled;

	/**
	 * The flag is only stored here and nothing in this stub reads it, whereas ShareSDK uses it to
	 * choose between client (SSO) and web authorization.
	 */
	public void SSOSetting(boolean disabled) {
		this.ssoDisabled = disabled;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener target = listener;
		final boolean completed = ShareSDK.isShareCompleted();
		final Throwable error = ShareSDK.shareError();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (target == null) {
					return;
				}
				if (error != null) {
					target.onError(Platform.this, ACTION_SHARE, error);
				} else if (completed) {
					target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				} else {
					target.onCancel(Platform.this, ACTION_SHARE);
				}
			}
		});
	}

	public static class ShareParams {
		public int shareType;
		public String title;
		public String titleUrl;
		public String url;
		public String text;
		public String imageUrl;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
