/*
 * Runs the loan order screen as a chain of requests: initData asks for the unpaid count, that
 * answer triggers the order request, and the button posts the loan record. Every request goes
 * through postHttp, which adds the stored user id and token; ResponseListener moves each answer to
 * the UI thread, and ResponseRunnable branches on the method path it carries. The loanid and
 * loanAmount fields are filled by the loan/info answer and read by the button, so the button
 * depends on that answer having arrived first. repaymentUrl and the start coordinates link the
 * unpaid answer and the touch listener to bannerController.onSlide.
 */
package com.welteto.gameloan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteto.gameloan.adapter.BaseItemAdapter;
import com.welteto.gameloan.bean.OrderBean;
import com.welteto.gameloan.bean.UnpayInfoBean;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.support.DialogUtils;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.JsonUtils;
import com.welteto.gameloan.support.PreferenceStore;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.ui.ExpandController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Shows the loan order (loan/info) under a banner that counts unpaid loans (loan/getUnFinishInfo);
 * the loan button records the loan (loan/record) and moves on to DimentionActivity.
 */
public class OrderInfoActivity extends BaseActivity
{
  ExpandController bannerController;
  BaseItemAdapter adapter;
  LinearLayout topLayout;
  TextView topText;
  private RecyclerView recyclerView;
  private Button nextBtn;
  String repaymentUrl;
  String loanAmount;
  String loanid;
  float startX;
  float startY;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The layout is looked up by name, so ResourceHelper is initialised with this activity before
    // the id is resolved.
    ResourceHelper.init(this);
    setContentView(ResourceHelper.getLayoutId("gl_activity_orderinfo"));
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView()
  {
    initTitleView();
    ResourceHelper.init(this.activity);
    this.topLayout = ((LinearLayout)findViewById(ResourceHelper.getViewId("top_layout")));
    this.topText = ((TextView)findViewById(ResourceHelper.getViewId("top_text")));
    this.recyclerView = ((RecyclerView)findViewById(ResourceHelper.getViewId("recycler_view")));
    this.nextBtn = ((Button)findViewById(ResourceHelper.getViewId("next_btn")));
  }

  @Override
  protected void initData()
  {
    ResourceHelper.init(this.activity);
    this.titleCenterText.setText(ResourceHelper.getStringId("gl_order_info"));
    this.bannerController = new ExpandController();
    this.adapter = new BaseItemAdapter(this.activity, new ArrayList());
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
    this.recyclerView.setAdapter(this.adapter);
    // The banner answer calls refresh(), which asks for the order.
    postHttp("loan/getUnFinishInfo");
  }

  @Override
  protected void refresh()
  {
    postHttp("loan/info");
  }

  private void postHttp(String method)
  {
    // Both values come from the "user_info" preferences; a missing one is sent as an empty string.
    PreferenceStore userInfo = PreferenceStore.SharedPreferenceStore.open(this.activity, "user_info");
    OkhttpTool.getInstance(this.activity);
    // For loan/record, onClick has already put loanid and loanAmount, so they go out in the same
    // request as these two fields.
    OkhttpTool.putParam("pUserid", userInfo.get("pUserid", ""));
    OkhttpTool.putParam("accessToken", userInfo.get("token", "")).post(method, new ResponseListener(method));
  }

  @Override
  protected void initEvent()
  {
    this.topLayout.setOnTouchListener(new BannerTouchListener());
    // Button clicks are routed to this activity's onClick.
    this.nextBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    ResourceHelper.init(this.activity);
    // The id is compared with the one resolved from the name, because ids are looked up at run
    // time.
    if (view.getId() == ResourceHelper.getViewId("next_btn"))
    {
      OkhttpTool.getInstance(this.activity);
      OkhttpTool.putParam("loanid", this.loanid);
      OkhttpTool.putParam("loanAmount", this.loanAmount);
      postHttp("loan/record");
    }
  }

  @Override
  protected void back()
  {
    super.back();
    ResourceHelper.init(this.activity);
    // Leaving this screen reports failure code -3 to the loan callback.
    GameloanSDK.loanCallback.fail(-3, this.activity.getString(ResourceHelper.getStringId("gl_order_fail")));
  }

  /**
   * Hands each response to ResponseRunnable on the UI thread, with the method path it was
   * created for. Failures are ignored.
   */
  private class ResponseListener
    implements OkhttpTool.RequestListener
  {
    private final String method;

    ResponseListener(String method)
    {
      this.method = method;
    }

    @Override
    public void failure(String code, String message)
    {
    }

    @Override
    public void success(String data)
    {
      // Every branch of ResponseRunnable touches views, so it is posted to the UI thread rather
      // than run on the callback's thread.
      OrderInfoActivity.this.activity.runOnUiThread(new ResponseRunnable(this.method, data));
    }
  }

  private class ResponseRunnable
    implements Runnable
  {
    private final String method;
    private final String data;

    ResponseRunnable(String method, String data)
    {
      this.method = method;
      this.data = data;
    }

    @Override
    public void run()
    {
      // The method strings must match the ones passed to postHttp exactly, or the answer falls
      // through all three branches and is dropped.
      if (this.method.equals("loan/getUnFinishInfo"))
      {
        // refresh runs before parsing, so the order is still requested when the unpaid answer
        // cannot be read.
        OrderInfoActivity.this.refresh();
        UnpayInfoBean unpayInfo = (UnpayInfoBean)JsonUtils.fromJson(this.data, UnpayInfoBean.class);
        try
        {
          // A count that is not a number throws here, is caught below, and leaves both the banner
          // and repaymentUrl unchanged.
          int unpaidCount = Integer.parseInt(unpayInfo.getNoReimbursement());
          OrderInfoActivity.this.repaymentUrl = unpayInfo.getRepaymentUrl();
          // A count of zero or less leaves the banner as it is. For a count of 2, the text is the
          // gl_still string, then "2", then the gl_loan_orderinfo string.
          if (unpaidCount > 0)
          {
            OrderInfoActivity.this.bannerController.expand(OrderInfoActivity.this.activity, OrderInfoActivity.this.topLayout);
            Activity activity = OrderInfoActivity.this.activity;
            ResourceHelper.init(OrderInfoActivity.this.activity);
            StringBuilder builder = new StringBuilder(String.valueOf(activity.getString(ResourceHelper.getStringId("gl_still")))).append(unpaidCount);
            ResourceHelper.init(OrderInfoActivity.this.activity);
            String text = builder.append(activity.getString(ResourceHelper.getStringId("gl_loan_orderinfo"))).toString();
            OrderInfoActivity.this.topText.setText(text);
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
        OrderBean order = (OrderBean)JsonUtils.fromJson(this.data, OrderBean.class);
        // These two values are kept for the loan/record request that the button sends.
        OrderInfoActivity.this.loanAmount = order.getOrderInfo().getLoanAmount();
        OrderInfoActivity.this.loanid = order.getOrderInfo().getLoanid();
        // The adapter's list is replaced with rows built from the order, and the view is redrawn.
        List items = ExpandController.buildOrderItems(OrderInfoActivity.this.activity, order.getOrderInfo());
        OrderInfoActivity.this.adapter.setItems(items);
        OrderInfoActivity.this.adapter.notifyDataSetChanged();
        DialogUtils.getInstance();
        DialogUtils.dismiss();
        return;
      }
      if (this.method.equals("loan/record"))
      {
        // If the field cannot be read, null is passed on in the bundle.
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
        OrderInfoActivity.this.toActivity(DimentionActivity.class, bundle, true);
      }
    }
  }

  /**
   * Tracks a single press-and-release on the top banner and hands the drag to
   * bannerController.onSlide when the finger lifts.
   */
  private class BannerTouchListener
    implements View.OnTouchListener
  {
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
      // ACTION_DOWN stores the start point. ACTION_UP leaves the switch and reaches the slide code
      // below. Moves, cancels and any other actions return at default without doing anything.
      switch (event.getAction())
      {
      default:
        return true;
      // Every event is consumed by returning true.
      case MotionEvent.ACTION_DOWN:
        OrderInfoActivity.this.startX = event.getX();
        OrderInfoActivity.this.startY = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
      }
      // drag distance since the finger went down; upward movement is positive
      float deltaX = event.getX() - OrderInfoActivity.this.startX;
      // For example, pressing at y=100 and lifting at y=40 gives deltaY=60, an upward drag.
      float deltaY = OrderInfoActivity.this.startY - event.getY();
      OrderInfoActivity.this.bannerController.onSlide(OrderInfoActivity.this.activity, OrderInfoActivity.this.topLayout, deltaX, deltaY, OrderInfoActivity.this.repaymentUrl);
      return true;
    }
  }
}
