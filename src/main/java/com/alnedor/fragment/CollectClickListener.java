/*
 * Handles the collect button on the people home page: it logs the tap, then toggles the collected
 * state through the fragment.
 */
package com.alnedor.fragment;

import android.view.View;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

// 收藏
class CollectClickListener implements View.OnClickListener {

    final PeopleHomeFragment fragment;

    CollectClickListener(PeopleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The three pending entries are taken and saved together as one record before the login
        // check, so the tap is recorded even when the click goes no further.
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(fragment.shopTitle);
        AlnedorApplication.getInstance().addPendingUrl("收藏");
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());

        if (fragment.checkLogin()) {
            return;
        }

        // Collected is 1; any other value counts as not collected and sends action 1.
        if (fragment.details.getTechIsCollect() == 1) {// 取消收藏
            fragment.collectTech(0);
        } else {
            int actionType = 1;
            fragment.collectTech(actionType);
        }
    }

}
