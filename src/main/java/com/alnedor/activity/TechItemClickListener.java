/*
 * Handles a tap in TechListActivity's person list. It saves the choice as an operation record,
 * then returns the person and the activity's suggestion to the caller with RESULT_OK and finishes.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.PeopleItem;
import com.alnedor.util.OperatingRecordManager;

// select the item.
class TechItemClickListener implements AdapterView.OnItemClickListener {

    final TechListActivity activity;

    TechItemClickListener(TechListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The record is built from five queued pieces: a literal "3", the title, the list index,
        // and the person's real name and ucode. takePendingUrls hands these together to
        // saveInitRecord.
        AlnedorApplication.getInstance().addPendingUrl("3");
        AlnedorApplication.getInstance().addPendingUrl(
                activity.title);
        // List position p maps to peopleList index p - 1, so tapping position 1 records and
        // returns the first person, at index 0.
        AlnedorApplication.getInstance().addPendingUrl(
                position - 1 + "");
        AlnedorApplication.getInstance().addPendingUrl(
                activity.peopleList.get(position - 1).getRealName());
        AlnedorApplication.getInstance().addPendingUrl(
                activity.peopleList.get(position - 1).getUcode()
                        + "");

        // 操作记录
        OperatingRecordManager.saveInitRecord(AlnedorApplication
                .getInstance().takePendingUrls());
        PeopleItem item = activity.peopleList.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("person", item);
        intent.putExtra("suggestion", activity.suggestion);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }

}
