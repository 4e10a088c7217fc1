/*
 * Opens the evaluation list for the shown person, passing the fragment's details as the
 * "PeopleDetails" extra, and then logs the tap as an operating record.
 */
package com.alnedor.fragment;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.PeopleEvalueListActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.AppConfig;
import com.alnedor.util.NetworkUtil;
import com.alnedor.util.OperatingRecordManager;
import com.alnedor.util.ToastUtil;

// 查看评价事件
class OpenEvaluationListener implements View.OnClickListener {

    final PeopleHomeFragment fragment;

    OpenEvaluationListener(PeopleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a network the user gets a toast, nothing opens and no record is saved.
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showToast(AppConfig.networkUnavailableTip);
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), PeopleEvalueListActivity.class);
        intent.putExtra("PeopleDetails", fragment.details);

        fragment.startActivity(intent);

        // Unlike the collect button, the tap is recorded only after the screen has started, so a
        // tap made offline leaves no record. The three pending entries are taken and saved
        // together as one record.
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(fragment.shopTitle);
        AlnedorApplication.getInstance().addPendingUrl("评价");
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
    }

}
