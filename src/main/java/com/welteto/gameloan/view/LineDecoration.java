/*
 * Draws a horizontal line lineWidth pixels thick under each visible RecyclerView row.
 * getItemOffsets reserves that much space below every item, and onDraw fills the space with the
 * paint's color.
 */
package com.welteto.gameloan.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 
 *	@文件			LineDecoration.java
 *	@功能			列表行之间的分割线
 *
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
	
	private final int lineWidth;
	private final Paint paint = new Paint();
	
	public LineDecoration(Activity activity, int lineWidth, int lineColor) {
		this.lineWidth = lineWidth;
		paint.setColor(lineColor);
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, lineWidth);
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Spans the parent's width inside its horizontal padding and runs from the child's
			// bottom edge down by lineWidth, exactly filling the reserved gap.
			c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + lineWidth, paint);
		}
	}
}
