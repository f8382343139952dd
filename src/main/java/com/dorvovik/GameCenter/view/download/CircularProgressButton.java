/*
 * Draws the normal button, then a ring whose sweep follows mProgress.
 */
package com.dorvovik.GameCenter.view.download;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that, while its progress is between 0 and 100, shows a progress ring in its middle.
 */
public class CircularProgressButton extends Button {
    private int mProgress;
    private CircularProgressDrawable mProgressDrawable;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0 and 100 are excluded, so a finished or unstarted button shows no ring.
        if (mProgress > 0 && mProgress < 100) {
            // The drawable is built once, from the height at the first in-progress draw. Later
            // size changes do not resize it.
            if (mProgressDrawable == null) {
                int size = getHeight();
                // The stroke is a tenth of the height in integer division, so a height of 48 gives
                // a stroke of 4.
                mProgressDrawable = new CircularProgressDrawable(size, size / 10, getCurrentTextColor());
                // This centres the square horizontally: width 200 and size 48 give 76 to 124.
                mProgressDrawable.setBounds((getWidth() - size) / 2, 0, (getWidth() + size) / 2, size);
            }
            // Progress 25 becomes a 90-degree sweep.
            mProgressDrawable.setSweepAngle(360f * mProgress / 100);
            mProgressDrawable.draw(canvas);
        }
    }
}
