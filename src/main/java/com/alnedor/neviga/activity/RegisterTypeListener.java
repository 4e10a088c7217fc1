/*
 * Applies the Hregister sort choice: checking radio_ing sets sort to 1 and radio_over sets sort to
 * 2. If the network is up and an address is shown, it starts a list refresh and saves an operation
 * record that names the sort. Without network, or with a blank address, only a toast appears, but
 * sort has already been changed.
 */
package com.alnedor.neviga.activity;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

/**
 * RadioGroup监听
 */
class RegisterTypeListener implements RadioGroup.OnCheckedChangeListener {
    final Hregister activity;

    RegisterTypeListener(final Hregister activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        switch (checkedId) {
            case R.id.radio_ing://信用等级排序
                // sort is written before any check, so it changes even when the refresh below is
                // not started.
                this.activity.sort = 1;
                if (!NetworkUtil.isNetworkAvailable(this.activity)) {
                    ToastUtil.showToast(AppConfig.networkUnavailableTip);
                } else {
                    // The address text is trimmed first, so an address made only of spaces counts
                    // as blank and shows addressHint.
                    if (TextUtils.isEmpty(this.activity.addressTextView.getText()
                            .toString().trim())) {
                        ToastUtil.showToast(this.activity.addressHint);
                    } else {
                        this.activity.listView.startRefreshing();
                        // The record lists "2", the order button text and the sort label in that
                        // order; takePendingUrls collects them for saveInitRecord.
                        AlnedorApplication.getInstance().addPendingUrl("2");
                        AlnedorApplication.getInstance()
                                .addPendingUrl(this.activity.orderButtonText);
                        AlnedorApplication.getInstance()
                                .addPendingUrl("信用等级排序");
                        OperatingRecordManager.saveInitRecord(AlnedorApplication
                                .getInstance().takePendingUrls());
                    }
                }
                break;
            case R.id.radio_over:// 服务人数排序
                // This branch follows the same steps as the one above, with sort 2 and its own
                // label.
                this.activity.sort = 2;
                if (!NetworkUtil.isNetworkAvailable(this.activity)) {
                    ToastUtil.showToast(AppConfig.networkUnavailableTip);
                } else {
                    if (TextUtils.isEmpty(this.activity.addressTextView.getText()
                            .toString().trim())) {
                        ToastUtil.showToast(this.activity.addressHint);
                    } else {
                        this.activity.listView.startRefreshing();
                        AlnedorApplication.getInstance().addPendingUrl("2");
                        AlnedorApplication.getInstance()
                                .addPendingUrl(this.activity.orderButtonText);
                        AlnedorApplication.getInstance()
                                .addPendingUrl("服务人数排序");
                        OperatingRecordManager.saveInitRecord(AlnedorApplication
                                .getInstance().takePendingUrls());
                    }
                }
                break;
        }
    }
}
