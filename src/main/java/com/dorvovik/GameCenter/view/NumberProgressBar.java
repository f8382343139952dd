/*
 * Draws the bar in the horizontal style, then writes its percentage text centred over it.
 */
package com.dorvovik.GameCenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with the percentage written in its middle.
 */
public class NumberProgressBar extends ProgressBar {
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute makes the bar a flat track rather than a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12sp turned into pixels, so it follows the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 100L keeps the product in long, so large progress values cannot overflow int. For
        // example, progress 30 with max 200 gives 15. A max of 0 shows 0%.
        int percent = getMax() > 0 ? (int) (getProgress() * 100L / getMax()) : 0;
        // ascent is negative and descent positive, so this puts the text's visual centre at the
        // view's mid-height.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth() / 2f, y, textPaint);
    }
}
