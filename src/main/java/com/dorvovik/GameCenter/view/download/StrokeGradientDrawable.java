package com.dorvovik.GameCenter.view.download;

import android.graphics.drawable.GradientDrawable;

/**
 * Keeps the stroke width and colour of a GradientDrawable so each can be changed (and animated by
 * name: "strokeWidth", "strokeColor") on its own.
 */
public class StrokeGradientDrawable {
    private int mStrokeWidth;
    private int mStrokeColor;
    private GradientDrawable mGradientDrawable;

    public StrokeGradientDrawable(GradientDrawable drawable) {
        mGradientDrawable = drawable;
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        mGradientDrawable.setStroke(strokeWidth, mStrokeColor);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        mGradientDrawable.setStroke(mStrokeWidth, strokeColor);
    }

    public GradientDrawable getGradientDrawable() {
        return mGradientDrawable;
    }
}
