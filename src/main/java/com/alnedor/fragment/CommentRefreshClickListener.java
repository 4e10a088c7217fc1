/*
 * On click, shows the loading dialog over the fragment's activity and then has CommentFragment
 * request its comments again.
 */
package com.alnedor.fragment;

import android.view.View;

import com.alnedor.util.LoadingDialogUtil;

class CommentRefreshClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    CommentRefreshClickListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void onClick(View v) {
        LoadingDialogUtil.showLoading(fragment.getActivity());
        fragment.requestComments();
    }
}
