package com.welteto.gameloan.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks a single press-and-release on the top banner and hands the drag to dispose.onSlide when
 * the finger lifts.
 */
class OrderInfoActivity$2
  implements View.OnTouchListener
{
  final OrderInfoActivity this$0;

  OrderInfoActivity$2(OrderInfoActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    default:
      return true;
    // 0 is ACTION_DOWN, and 1 below is ACTION_UP. Every event is consumed by returning true.
    case 0:
      this.this$0.startX = event.getX();
      this.this$0.startY = event.getY();
      return true;
    case 1:
    }
    // drag distance since the finger went down; upward movement is positive
    float deltaX = event.getX() - this.this$0.startX;
    // For example, a press at y=500 and a release at y=300 gives deltaY 200.
    float deltaY = this.this$0.startY - event.getY();
    this.this$0.dispose.onSlide(this.this$0.activity, this.this$0.topLayout, deltaX, deltaY, this.this$0.repaymentUrl);
    return true;
  }
}
