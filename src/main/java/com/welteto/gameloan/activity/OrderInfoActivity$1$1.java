package com.welteto.gameloan.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welteto.gameloan.support.DialogUtils;
import com.welteto.gameloan.support.JsonUtils;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.ui.ExpandController;
import com.welteto.gameloan.bean.OrderBean;
import com.welteto.gameloan.bean.UnpayInfoBean;

import java.util.List;

import org.json.JSONException;

/**
 * Applies a response on the UI thread. It dispatches on the method path it was created for.
 */
class OrderInfoActivity$1$1
  implements Runnable
{
  final OrderInfoActivity$1 this$1;
  private final String method;
  private final String data;

  OrderInfoActivity$1$1(OrderInfoActivity$1 outer, String method, String data)
  {
    this.this$1 = outer;
    this.method = method;
    this.data = data;
  }

  @Override
  public void run()
  {
    if (this.method.equals("loan/getUnFinishInfo"))
    {
      // refresh() runs before parsing on every getUnFinishInfo response, including ones that later
      // fail to parse.
      this.this$1.this$0.refresh();
      UnpayInfoBean unpayInfo = (UnpayInfoBean)JsonUtils.fromJson2(this.data, UnpayInfoBean.class);
      try
      {
        // A missing or non-numeric count throws here and is only logged. In that case repaymentUrl
        // keeps its previous value.
        int unpaidCount = Integer.parseInt(unpayInfo.getNoReimbursement());
        this.this$1.this$0.repaymentUrl = unpayInfo.getRepaymentUrl();
        // A count of zero or less leaves the banner untouched. Otherwise the banner reads
        // gl_still, then the count, then gl_loan_orderinfo; a count of 2 gives
        // "<gl_still>2<gl_loan_orderinfo>".
        if (unpaidCount > 0)
        {
          this.this$1.this$0.dispose.expand(this.this$1.this$0.activity, this.this$1.this$0.topLayout);
          Activity activity = this.this$1.this$0.activity;
          ResourceHelper.init(this.this$1.this$0.activity);
          StringBuilder builder = new StringBuilder(String.valueOf(activity.getString(ResourceHelper.getStringId("gl_still")))).append(unpaidCount);
          ResourceHelper.init(this.this$1.this$0.activity);
          String text = builder.append(activity.getString(ResourceHelper.getStringId("gl_loan_orderinfo"))).toString();
          this.this$1.this$0.topText.setText(text);
        }
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
    if (this.method.equals("loan/info"))
    {
      OrderBean order = (OrderBean)JsonUtils.fromJson2(this.data, OrderBean.class);
      // The amount and loanid are stored for later actions. The progress dialog is dismissed only
      // on this path.
      this.this$1.this$0.loanAmount = order.getOrderInfo().getLoanAmount();
      this.this$1.this$0.loanid = order.getOrderInfo().getLoanid();
      List items = ExpandController.buildOrderItems(this.this$1.this$0.activity, order.getOrderInfo());
      this.this$1.this$0.adapter.setItems(items);
      this.this$1.this$0.adapter.notifyDataSetChanged();
      DialogUtils.getInstance();
      DialogUtils.dismiss();
      return;
    }
    if (this.method.equals("loan/record"))
    {
      // If parsing fails, null is put into the bundle. Bundle.getString then falls back to "" in
      // DimentionActivity, so no amount dialog appears.
      String availableLines = null;
      try
      {
        availableLines = JsonUtils.optString(this.data, "availableLines");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      Bundle bundle = new Bundle();
      bundle.putString("availableLines", availableLines);
      this.this$1.this$0.toActivity(DimentionActivity.class, bundle, true);
    }
  }
}
