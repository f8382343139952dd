/*
 * Shows one web page inside a ProgressWebView. initView finds the title bar and the web view.
 * initData puts the "title" extra in the left title text and loads the "link" extra, so it needs
 * initView to have run first. initEvent routes left-part taps to onClick, which calls back.
 */
package com.dorvovik.GameCenter.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.view.ProgressWebView;

/**
 * Shows the page in the "link" extra, with the "title" extra in the title bar.
 */
public class WebViewActivity extends BaseActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_web_view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        webView = (ProgressWebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                back();
                break;
        }
    }
}
