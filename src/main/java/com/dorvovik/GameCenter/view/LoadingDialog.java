/*
 * Builds a modal spinner dialog: a bare ProgressBar on a transparent, untitled window.
 */
package com.dorvovik.GameCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中的圈圈: a spinning progress circle on a transparent window.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key can still cancel it.
        setCanceledOnTouchOutside(false);
    }
}
