/*
 * On click, finds the discount pager's page fragments and opens the add-code dialog on each
 * DiscountFragment1 among them. Each dialog opened is paired with an operating record built from
 * queued pending entries.
 */
package com.alnedor.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.fragment.DiscountFragment1;
import com.alnedor.util.OperatingRecordManager;

import java.util.List;

class DiscountAddListener implements android.view.View.OnClickListener {
	final DicscountActivity activity;

	DiscountAddListener(DicscountActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Pages not yet created give null entries, and instanceof is false for null, so those are
		// skipped.
		List<Fragment> fragList = activity.pagerFragments(activity.pager);

		// Each DiscountFragment1 found shows its add-code dialog and saves an operating record of
		// "2", the page title and "添加".
		for (int i = 0; i < fragList.size(); i++) {
			if (fragList.get(i) instanceof DiscountFragment1) {
				((DiscountFragment1) fragList.get(i)).showAddCodeDialog();
				AlnedorApplication.getInstance().addPendingUrl("2");
				AlnedorApplication.getInstance().addPendingUrl(activity.pageTitle);
				AlnedorApplication.getInstance().addPendingUrl("添加");

				// The three entries are queued first so that takePendingUrls hands them all to
				// saveInitRecord together.
				OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
			}
		}
	}
}
