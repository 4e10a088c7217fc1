/*
 * Wraps a GalbeRen view, hides its vertical scroll bar, and reports the current vertical scroll
 * offset to an optional TouchDownListener on move events. Reports happen both while the view
 * decides whether to intercept a gesture and while it handles the touch itself. Down coordinates
 * are recorded on intercept. Every event is still passed on to the superclass, so its own handling
 * and return value are kept.
 */
package com.solraria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galberen.OnPositionShownListener;
import com.galberen.GalbeRen;

public class WaterfallFlow extends GalbeRen {
    /**
     * Null until setOnTouchDownListener is called; until then move events are not reported.
     */
    private TouchDownListener touchDownListener = null;
    /**
     * Coordinates of the latest down event, recorded in onInterceptTouchEvent.
     */
    float touchDownX;
    float touchDownY;

    public WaterfallFlow(Context context) {
        // The one- and two-argument constructors fix the last superclass argument at 2, while the
        // three-argument form passes the caller's value through.
        super(context, null, 2);
        initView();
    }

    public WaterfallFlow(Context context, AttributeSet set) {
        super(context, set, 2);
        initView();
    }

    public WaterfallFlow(Context context, AttributeSet set, int i) {
        super(context, set, i);
        initView();
    }

    private void initView() {
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent me) {
        // Only records state and never intercepts on its own; whether to intercept is left to the
        // superclass.
        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = me.getX();
                this.touchDownY = me.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchDownListener != null) {
                    this.touchDownListener.onScrollChanged(getScrollY());
                    break;
                }
                break;
        }
        return super.onInterceptTouchEvent(me);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // getScrollY() is read before the superclass handles the move, so the reported value is
        // the offset before this event's scrolling.
        switch (me.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (this.touchDownListener != null) {
                    this.touchDownListener.onScrollChanged(getScrollY());
                    break;
                }
                break;
        }
        return super.onTouchEvent(me);
    }

    public void setOnTouchDownListener(TouchDownListener touchDownListener) {
        this.touchDownListener = touchDownListener;
    }

    /**
     * Forwards to the inner view returned by getInternalGalbeRen rather than registering on this
     * view.
     */
    public void setPositionShowListener(OnPositionShownListener opsl) {
        getInternalGalbeRen().setOnPositionShowListener(opsl);
    }
}
