package com.alnedor.fragment;

import android.content.Intent;
import android.view.View;

// 点击返回事件
class FinishClickListener implements View.OnClickListener {

    final PeopleHomeFragment fragment;

    FinishClickListener(PeopleHomeFragment peopleHomeFragment) {
        fragment = peopleHomeFragment;
    }

    @Override
    public void onClick(View v) {
        // A result is set only when details changed, with PeopleHomeFragment.resultCode. Otherwise
        // the activity finishes with its default result.
        if (fragment.detailsChanged) {
            Intent retIntent = new Intent();
            retIntent.putExtra(PeopleHomeFragment.collectChangeKey, fragment.detailsChanged);
            fragment.getActivity().setResult(PeopleHomeFragment.resultCode, retIntent);
        }
        fragment.getActivity().finish();
    }

}
