/*
 * Maps the radio buttons of TabHomeActivity to tab switches: each known checked id builds an
 * Intent with the matching TabManager action and passes it to TabManager.selectTab. Choosing
 * radio_prduction also clears the application's current order first.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;
import android.widget.RadioGroup;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.model.Order;

class TabHomeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final TabHomeActivity activity;

    TabHomeRadioListener(final TabHomeActivity activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // An id not listed here falls through the switch and changes no tab.
        switch (checkedId) {
            case R.id.radio_prduction:
                // The order is cleared before the switch to this tab; the other tabs leave it
                // untouched.
                AlnedorApplication.getInstance().setOrder((Order) null);
                TabManager.selectTab(new Intent(TabManager.actionPrduction));
                break;
            case R.id.radio_order:
                TabManager.selectTab(new Intent(TabManager.actionOrder));
                break;
            case R.id.radio_msg:
                TabManager.selectTab(new Intent(TabManager.actionNotice));
                break;
            case R.id.radio_person:
                TabManager.selectTab(new Intent(TabManager.actionPerson));
                break;
        }
    }
}
