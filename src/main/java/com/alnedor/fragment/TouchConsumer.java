/*
 * Returning true marks every touch on its view as handled, so the view's own touch handling never
 * runs.
 */
package com.alnedor.fragment;

import android.view.MotionEvent;
import android.view.View;

// 拦截所有触摸事件
class TouchConsumer implements View.OnTouchListener {

    final PeopleHomeFragment fragment;

    TouchConsumer(PeopleHomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

	return true;
    }

}
