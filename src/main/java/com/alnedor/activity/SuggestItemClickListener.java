/*
 * Returns the tapped suggestion to the caller of SuggestSearchActivity. It hides the keyboard,
 * puts suggestions.get(position) under the "suggestion" extra with RESULT_OK, and finishes the
 * activity.
 */
package com.alnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnedor.util.KeyboardUtil;

import java.io.Serializable;

//select target location.
class SuggestItemClickListener implements AdapterView.OnItemClickListener {

    final SuggestSearchActivity activity;

    SuggestItemClickListener(SuggestSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        KeyboardUtil.hideKeyboard(activity.addressInput);
        Intent intent = new Intent();
        // The list element must be Serializable, or this cast throws ClassCastException.
        intent.putExtra("suggestion", (Serializable) activity.suggestions.get(arg2));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
