/*
 * Handles a tap on a time slot in TimeFragment. A slot with state 0 is refused with a toast, and
 * nothing is stored. Otherwise its time becomes the fragment's appointmentTime before the fromTag
 * switch, which every branch, and TimeChangeDialog on confirm, reads from.
 */
package com.alnedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.activity.OrderPayActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.ToastUtil;

class TimeSlotClickListener implements AdapterView.OnItemClickListener {
    final TimeFragment fragment;

    TimeSlotClickListener(TimeFragment timeFragment) {
        this.fragment = timeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                                  View view, final int position, long index) {
        // Only state 0 is refused; any other state counts as bookable.
        if (this.fragment.hours.get(position).getState() == 0) {
            ToastUtil.showToast("此时间不可预约");
            return;
        }

        this.fragment.appointmentTime = this.fragment.hours
                .get(position).getTime();
        // 1 asks for confirmation before submitting the change. 2 rebooks the order at this time. 3
        // returns the time to the calling activity. 4 stores it on the shared order and goes on to
        // payment. For any other value the time is stored but nothing else happens.
        switch (this.fragment.fromTag) {
            case 1:
                // Nothing is sent yet: TimeChangeDialog calls editOrderTime only on confirm,
                // reading appointmentTime at that moment.
                new TimeChangeDialog(
                        this).show(
                        this.fragment.getActivity(),
                        true,
                        "您的订单时间将修改为:\n"
                                + this.fragment.appointmentTime);
                break;
            case 2:
                this.fragment.reRegister(
                        this.fragment.appointmentTime);
                break;
            case 3:
                Intent intent = new Intent();
                intent.putExtra("time",
                        this.fragment.appointmentTime);
                this.fragment.getActivity().setResult(Activity.RESULT_OK,
                        intent);
                this.fragment.getActivity().finish();
                break;
            case 4:
                // The time is put on the application's order before OrderPayActivity is started.
                AlnedorApplication.getInstance().getOrder()
                        .setAppointmentTime(this.fragment.appointmentTime);
                this.fragment.startActivity(new Intent(
                        this.fragment.getActivity(),
                        OrderPayActivity.class));
                this.fragment.getActivity().finish();
                break;
        }
    }
}
