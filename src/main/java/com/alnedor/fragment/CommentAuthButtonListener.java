/*
 * Opens PeopleAuthActivity for the fragment's person, passing the ucode under the extra "Ucode".
 * It then records the step by queuing three entries on the application, in order, and handing the
 * taken batch to OperatingRecordManager.
 */
package com.alnedor.fragment;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.PeopleAuthActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

class CommentAuthButtonListener implements View.OnClickListener {
    final CommentFragment fragment;

    CommentAuthButtonListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PeopleAuthActivity.class);
        intent.putExtra("Ucode", fragment.people.getUcode());
        fragment.startActivity(intent);
        AlnedorApplication.getInstance().addPendingUrl("2");
        AlnedorApplication.getInstance().addPendingUrl(fragment.headerTitle);
        AlnedorApplication.getInstance().addPendingUrl("资质认证");
        // takePendingUrls hands every entry queued above to saveInitRecord in a single call.
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
    }
}
