/*
 * A WebView that shows page-load progress in a ProgressBar child fed by a WebChromeClient, keeps
 * link loads inside itself and turns JavaScript on. In the layout editor all of that setup is
 * skipped. Only the constructor that takes an attribute set exists, so it is meant to be inflated
 * from XML.
 */
package com.dorvovik.GameCenter.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorvovik.GameCenter.R;

/**
 * 带加载显示的WebView
 */

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // The bar is built with the WebView's own attribute set, so XML attributes given to
            // the WebView reach it too. Its height comes from a dimension resource.
            progressBar = new ProgressBar(context, attrs);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.WebView_Prog_Height));
            progressBar.setLayoutParams(layoutParams);
            addView(progressBar);

            setWebChromeClient(new ProgWebChromeClient());
            setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
        }
        //android 4.4起支持使用Chrome开发者工具调试WebView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ProgressWebView.setWebContentsDebuggingEnabled(true);
        }

    }

    public class ProgWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, so max is pinned to 100. The bar hides at 100 and
            // shows again when a new load reports less.
            progressBar.setMax(100);
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
