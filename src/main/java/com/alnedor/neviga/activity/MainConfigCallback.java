/*
 * Handles the main config response for the Hprduction screen. When the config asks for a notice to
 * be shown, it reveals the message row inside bannerView, sets the notice title and makes
 * bannerView open the notice on click. Only HTTP-type failures show a toast; other failures and a
 * cancel are ignored.
 */
package com.alnedor.neviga.activity;

import android.view.View;
import android.widget.TextView;

import com.alnedor.R;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.MainConfig;
import com.alnedor.util.AppConfig;
import com.alnedor.util.ToastUtil;

/**
 * 顶部消息显示回调
 */
class MainConfigCallback implements RequestCallback {
    final Hprduction activity;

    MainConfigCallback(final Hprduction activity) {
        this.activity = activity;
    }

    @Override public void onCancle() {
    }

    @Override public void onFail(final RequestException error) {
        if (error.getType() == RequestException.TYPE_HTTP_ERROR) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
        }
    }

    @Override public void onSuccess(final Object rst) {
        final MainConfig config = (MainConfig) rst;
        if (config.isIsShow()) {
            // When bannerView is null the config is dropped, and nothing here retries it.
            if (this.activity.bannerView != null) {
                this.activity.bannerView.findViewById(R.id.rel_message).setVisibility(View.VISIBLE);
                final TextView titleView = (TextView) this.activity.bannerView
                        .findViewById(R.id.tv_message);
                titleView.setText(config.getNoticeTitle());
                // The listener is set on bannerView itself rather than on the message row, so a
                // tap anywhere in it opens the notice.
                this.activity.bannerView.setOnClickListener(new NoticeClickListener(this, config));
            }
        }
    }
}
