/*
 * Opens the message list for a tapped feedback subject on the stylist home screen. It passes the
 * subject's feedBackId and a KEY_IS_CAN_SHOW flag. The flag is true only when the stored customer
 * id equals the subject's customer id.
 */
package com.alnedor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.model.FeedbackSubjectsRes;
import com.alnedor.util.AppPreferences;

import java.util.List;

/**
 * Click feedback subject
 */
class FeedbackSubjectClickListener implements AdapterView.OnItemClickListener {

    /**
     * Raw list whose items are cast to FeedbackSubjectsRes; the position from the adapter view
     * indexes into it directly.
     */
    private final List items;
    final StylistHomeActivity activity;

    FeedbackSubjectClickListener(StylistHomeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, MessageSonListActivity.class);
        String customerId = AppPreferences.getString2(
                AppPreferences.customerId, null);
        // A missing stored id can never match, so the flag is false. For example, a stored id of
        // 42 with a subject id of 42 gives true, while 42 against 7 gives false.
        if (customerId == null) {
            intent.putExtra(MessageSonListActivity.KEY_IS_CAN_SHOW, false);
        } else {
            if (customerId.equals(((FeedbackSubjectsRes) items.get(position)).getCustomerId())) {
                intent.putExtra(MessageSonListActivity.KEY_IS_CAN_SHOW, true);
            } else {
                intent.putExtra(MessageSonListActivity.KEY_IS_CAN_SHOW, false);
            }
        }

        intent.putExtra("feedBackId", ((FeedbackSubjectsRes) items.get(position))
                .getFeedBackId());
        activity.startActivity(intent);
    }
}
