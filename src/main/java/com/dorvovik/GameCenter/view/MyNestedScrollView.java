/*
 * A vertical scroll container that takes the touch event away from its children when the finger
 * lifts 50 px or more, vertically, from where it went down. Smaller vertical travel, and all down
 * and move events, are left to NestedScrollView's own interception.
 */
package com.dorvovik.GameCenter.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView {
    private static final String TAG = "MyNestedScrollView";
    private float x = 0, y = 0;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is only recorded here; NestedScrollView still decides whether to
        // intercept.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getX();
            y = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            Math.abs(x - ev.getX());
            if (Math.abs(y - ev.getY()) < 50) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
