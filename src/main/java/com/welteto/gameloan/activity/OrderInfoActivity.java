package com.welteto.gameloan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteto.gameloan.adapter.BaseItemAdapter;
import com.welteto.gameloan.sdk.GameloanSDK;
import com.welteto.gameloan.support.HttpTool2;
import com.welteto.gameloan.support.PreferenceStore;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.ui.ExpandController;

import java.util.ArrayList;

/**
 * Shows the loan order (loan/info) under a banner that counts unpaid loans (loan/getUnFinishInfo);
 * the loan button records the loan (loan/record) and moves on to DimentionActivity.
 */
public class OrderInfoActivity extends BaseActivity
{
  ExpandController dispose;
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
    this.dispose = new ExpandController();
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
    PreferenceStore userInfo = PreferenceStore.SharedPreferenceStore.open(this.activity, "user_info");
    HttpTool2.getInstance(this.activity);
    HttpTool2.putParam("pUserid", userInfo.get("pUserid", ""));
    HttpTool2.putParam("accessToken", userInfo.get("token", "")).post2(method, new OrderInfoActivity$1(this, method));
  }

  @Override
  protected void initEvent()
  {
    this.topLayout.setOnTouchListener(new OrderInfoActivity$2(this));
    this.nextBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    ResourceHelper.init(this.activity);
    if (view.getId() == ResourceHelper.getViewId("next_btn"))
    {
      HttpTool2.getInstance(this.activity);
      HttpTool2.putParam("loanid", this.loanid);
      HttpTool2.putParam("loanAmount", this.loanAmount);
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
}
