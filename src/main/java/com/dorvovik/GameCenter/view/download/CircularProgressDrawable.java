/*
 * Draws an open arc inside a square of side mSize, anchored at its bounds' top-left corner.
 * setSweepAngle only stores the angle, so callers must redraw to show it.
 */
package com.dorvovik.GameCenter.view.download;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A progress ring of the given diameter, drawn from the top-left corner of its bounds and swept
 * clockwise from 12 o'clock by setSweepAngle degrees.
 */
public class CircularProgressDrawable extends Drawable {
    private float mSweepAngle;
    /**
     * Sets the square's side. The bounds' right and bottom edges are not used.
     */
    private int mSize;
    private int mStrokeWidth;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public CircularProgressDrawable(int size, int strokeWidth, int strokeColor) {
        mSize = size;
        mStrokeWidth = strokeWidth;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(strokeColor);
    }

    public void setSweepAngle(float sweepAngle) {
        mSweepAngle = sweepAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The stroke is centred on the arc's edge. Insetting by half the stroke keeps it inside
        // the square: size 48 and stroke 4 give an oval from 2 to 46.
        float half = mStrokeWidth / 2f;
        mRect.set(bounds.left + half, bounds.top + half, bounds.left + mSize - half, bounds.top + mSize - half);
        // -90 starts at 12 o'clock. With useCenter false, only the arc is drawn, not a pie wedge.
        canvas.drawArc(mRect, -90, mSweepAngle, false, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is returned because only the ring is painted and the rest stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
