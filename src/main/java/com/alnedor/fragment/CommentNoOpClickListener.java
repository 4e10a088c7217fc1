/*
 * Click listener whose handler does nothing, so a view it is set on takes clicks without reacting.
 */
package com.alnedor.fragment;

import android.view.View;

class CommentNoOpClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    CommentNoOpClickListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public void onClick(View v) {

    }
}
