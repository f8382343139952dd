/*
 * Displays a web page under the SDK's title bar. The layout is set before BaseActivity's onCreate,
 * initView finds the web view, and initData sets the title and loads the page from the starting
 * intent's extras. There are no clicks, events or refresh.
 */
package com.welteto.gameloan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welteto.gameloan.support.ResourceHelper;

/**
 * Shows the page in the extras' "link" under the title in "title".
 */
public class WebViewActivity extends BaseActivity
{
  private WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    ResourceHelper.init(this);
    setContentView(ResourceHelper.getLayoutId("gl_activity_webview"));
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView()
  {
    initTitleView();
    ResourceHelper.init(this.activity);
    this.webView = ((WebView)findViewById(ResourceHelper.getViewId("webview")));
  }

  @Override
  protected void initData()
  {
    // The starting intent must carry extras with both "title" and "link", because the bundle is
    // used without a null check.
    Bundle extras = getIntent().getExtras();
    this.titleCenterText.setText(extras.getString("title"));
    this.webView.getSettings().setJavaScriptEnabled(true);
    // Links open in this view rather than in a browser.
    this.webView.setWebViewClient(new WebViewClient());
    this.webView.loadUrl(extras.getString("link"));
  }

  @Override
  protected void initEvent()
  {
  }

  @Override
  public void onClick(View view)
  {
  }

  @Override
  protected void refresh()
  {
  }
}
