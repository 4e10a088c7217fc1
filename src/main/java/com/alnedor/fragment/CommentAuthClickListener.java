/*
 * Click handler that opens PeopleAuthActivity with the fragment's person ucode as the "Ucode"
 * extra. It then records the step: "2", the header title and the fixed label are queued on the
 * application in that order and saved together.
 */
package com.alnedor.fragment;

import android.content.Intent;
import android.view.View;

import com.alnedor.activity.PeopleAuthActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.OperatingRecordManager;

class CommentAuthClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    CommentAuthClickListener(CommentFragment commentFragment) {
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
        // The three entries go to saveInitRecord as one batch taken from the application.
        OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
    }
}
