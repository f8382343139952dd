package com.welteto.gameloan.activity;

import com.welteto.gameloan.support.HttpTool2;

/**
 * Hands each response to OrderInfoActivity$1$1 on the UI thread, with the method path it was
 * created for. Failures are ignored.
 */
class OrderInfoActivity$1
  implements HttpTool2.RequestListener
{
  final OrderInfoActivity this$0;
  private final String method;

  OrderInfoActivity$1(OrderInfoActivity activity, String method)
  {
    this.this$0 = activity;
    this.method = method;
  }

  @Override
  public void failure(String code, String message)
  {
  }

  @Override
  public void success(String data)
  {
    this.this$0.activity.runOnUiThread(new OrderInfoActivity$1$1(this, this.method, data));
  }
}
