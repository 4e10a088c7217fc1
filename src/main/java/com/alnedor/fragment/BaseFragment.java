/*
 * Keeps the HTTP tasks that subclasses register and aborts their requests whenever the fragment
 * pauses or is destroyed. It also offers a login check that opens the login screen when no
 * customer id is stored. addRequest creates the list on first use and appends to it.
 * cancelRequests walks that list from onPause and from onDestroy.
 */
package com.alnedor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.activity.UserLoginActivity;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.net.AsyncHttpTask;
import com.alnedor.util.AppPreferences;
import com.alnedor.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseFragment extends Fragment {
	/**
	 * Null until addRequest first runs. Tasks stay here until cancelRequests aborts and removes
	 * them.
	 */
	List<AsyncHttpTask> requests = null;

	/**
	 * Does nothing when no task was ever added.
	 */
	private void cancelRequests() {
		if (requests == null || requests.size() <= 0) {
			return;
		}
		// The explicit iterator lets it.remove drop entries during the loop. Tasks with no request
		// are skipped and kept. If abort throws UnsupportedOperationException, remove is never
		// reached, so that task also stays in the list.
		for (Iterator<AsyncHttpTask> it = requests.iterator(); it.hasNext();) {
			AsyncHttpTask task = it.next();
			if (task.getRequest() == null) {
				continue;
			} else {
				try {
					task.getRequest().abort();
					it.remove();
					LogUtils.logMessage("netlib ,onDestroy request to  "
							+ task.getRequest().getURI() + "  is removed");
				} catch (UnsupportedOperationException e) {
				}
			}

		}
	}

	protected void addRequest(AsyncHttpTask task) {
		if (requests == null) {
			requests = new ArrayList<AsyncHttpTask>();
		}
		requests.add(task);
	}

	/**
	 * Returns true when no customer id is stored and the login activity was started. Returns false
	 * when an id exists.
	 */
	protected boolean checkLogin() {
		String cId = AppPreferences.getString2(AppPreferences.customerId,
				null);
		if (cId == null) {
			Intent intent = new Intent(AlnedorApplication.getInstance(),
					UserLoginActivity.class);
			startActivity(intent);
			return true;
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Pending requests are aborted before the base teardown runs.
		cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Running cancellation on pause too means requests stop whenever the fragment leaves the
		// foreground, not only when it is destroyed.
		cancelRequests();
		super.onPause();
	}

}
