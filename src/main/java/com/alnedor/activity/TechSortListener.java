/*
 * Switches TechListActivity's sort when a sort radio button is checked. Both branches write the
 * new sortType before any check. They then refresh the list and save an operation record only when
 * the network is up and the address field is not blank. Because sortType changes even when no
 * refresh starts, TechListCallback drops any reply still in flight for the old sort and starts a
 * refresh itself.
 */
package com.alnedor.activity;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

class TechSortListener implements RadioGroup.OnCheckedChangeListener {

    final TechListActivity activity;

    TechSortListener(TechListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio_ing selects sort 1 and radio_over selects sort 2; other ids change nothing.
        switch (checkedId) {
            case R.id.radio_ing:
                activity.sortType = 1;
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(AppConfig.networkUnavailableTip);
                } else {
                    String addressText = activity.addressText.getText().toString()
                            .trim();
                    // A blank or whitespace-only address shows addressHint and skips both the
                    // refresh and the record.
                    if (TextUtils.isEmpty(addressText)) {
                        ToastUtil.showToast(activity.addressHint);
                    } else {
                        activity.listView.startRefreshing();

                        // The record is a literal "2", the screen title and this sort's label,
                        // taken together by takePendingUrls for saveInitRecord.
                        AlnedorApplication.getInstance().addPendingUrl("2");
                        AlnedorApplication.getInstance().addPendingUrl(
                                activity.title);
                        AlnedorApplication.getInstance().addPendingUrl("信用等级排序");
                        OperatingRecordManager
                                .saveInitRecord(AlnedorApplication.getInstance()
                                        .takePendingUrls());
                    }

                }
                break;

            case R.id.radio_over:
                // Same steps as sort 1, with sortType 2 and its own label.
                activity.sortType = 2;
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(AppConfig.networkUnavailableTip);
                } else {
                    String addressText2 = activity.addressText.getText().toString()
                            .trim();
                    if (TextUtils.isEmpty(addressText2)) {
                        ToastUtil.showToast(activity.addressHint);
                    } else {
                        activity.listView.startRefreshing();

                        AlnedorApplication.getInstance().addPendingUrl("2");
                        AlnedorApplication.getInstance().addPendingUrl(
                                activity.title);
                        AlnedorApplication.getInstance().addPendingUrl("服务人数排序");
                        OperatingRecordManager
                                .saveInitRecord(AlnedorApplication.getInstance()
                                        .takePendingUrls());
                    }

                }
                break;
        }
    }

}
