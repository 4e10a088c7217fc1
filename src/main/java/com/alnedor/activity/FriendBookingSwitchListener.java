/*
 * Switches the pay screen between booking for oneself and booking for a friend. Each change clears
 * the friend name and phone fields and shows or hides the friend form. It then writes the new
 * switch state as an operating record.
 */
package com.alnedor.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

/**
 * 帮助朋友预约开关
 * 
 */
class FriendBookingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final OrderPayActivity activity;

    FriendBookingSwitchListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // orderType 2 marks a booking for a friend and 1 a booking for oneself; the record
            // below reads this value.
            activity.orderType = 2;
            activity.friendPhoneEdit.setText("");
            activity.friendNameEdit.setText("");
            activity.foldIcon.setVisibility(View.VISIBLE);
            activity.friendLayout.setVisibility(View.VISIBLE);
        } else {
            activity.orderType = 1;
            activity.friendPhoneEdit.setText("");
            activity.friendNameEdit.setText("");
            activity.foldIcon.setVisibility(View.VISIBLE);
            activity.friendLayout.setVisibility(View.VISIBLE);

            // 收起编辑框 不可见
            activity.foldIcon.setVisibility(View.GONE);
            activity.friendLayout.setVisibility(View.GONE);
        }
        // 统计为朋友预约开关
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(activity.extraInfo);
        // The last queued value follows orderType, which was set just above, so it records the new
        // state of the switch.
        AlnedorApplication.getInstance().addPendingUrl(
                activity.orderType == 2 ? "帮朋友预约开启" : "帮朋友预约关闭");
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
    }
}
