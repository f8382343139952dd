/*
 * A dialog that shows a title and message with either a numbered progress bar or confirm and
 * cancel buttons. init must run before any setter, since it inflates the layout and binds the
 * views the setters use. Each init re-inflates, so values set before it are lost. Setters return
 * this so calls can be chained.
 */
package com.dorvovik.GameCenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;

public class ProgressDialog extends Dialog {

    private Activity activity;
    /**
     * Read once, on the first init, and reused by later calls.
     */
    private int width, height;//手机屏幕宽高
    private TextView titleText, msgText;//标题、提示
    private NumberProgressBar progressBar;//进度条
    private LinearLayout progressLayout, bottomLayout;
    private Button sureBtn, cancleBtn;//确定、取消按钮


    public ProgressDialog(Context context) {
        this(context, 0);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 初始化ProgressDialog
     *
     * @param activity Activity
     * @param needButtons 是否需要SureCancel
     * @return ProgressDialog
     */
    public ProgressDialog init(Activity activity, boolean needButtons) {
        this.activity = activity;
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // Window features must be requested before setContentView, or the platform throws, so only
        // the first init, before any content, requests it.
        if (titleText == null) requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it; the owner has to dismiss it.
        setCancelable(false);
        View view = View.inflate(activity, R.layout.includ_progress_dialog, null);
        // The content is three quarters of the screen width and a quarter of its height, for
        // example 810 by 480 on a 1080 by 1920 screen.
        setContentView(view, new LinearLayout.LayoutParams(width * 3 / 4, height / 4));
        titleText = view.findViewById(R.id.title_text);
        msgText = view.findViewById(R.id.msg_text);
        progressBar = view.findViewById(R.id.progressBar);
        progressLayout = view.findViewById(R.id.progress_layout);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        sureBtn = view.findViewById(R.id.sure_btn);
        cancleBtn = view.findViewById(R.id.cancle_btn);
        // Only one of the two layouts is shown; the other is GONE, so it takes no space.
        if (needButtons) {
            bottomLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置标题内容
     *
     * @param title 标题内容
     * @return ProgressDialog
     */
    public ProgressDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * 设置提示内容
     *
     * @param msg 提示内容
     * @return ProgressDialog
     */
    public ProgressDialog setMsg(String msg) {
        msgText.setText(msg);
        return this;
    }

    /**
     * 设置进度条最大值
     *
     * @param max 最大值
     * @return ProgressDialog
     */
    public ProgressDialog setMax(int max) {
        // Max and progress go straight to the NumberProgressBar, which draws the numbers.
        progressBar.setMax(max);
        return this;
    }

    /**
     * 获得progressBar进度总值
     *
     * @return int
     */
    public int getMax() {
        return progressBar.getMax();
    }

    /**
     * 设置progressBar进度
     *
     * @param progress 进度值
     * @return ProgressDialog
     */
    public ProgressDialog setProgress(int progress) {
        progressBar.setProgress(progress);
        return this;
    }

    /**
     * 设置SureCancel按钮监听
     *
     * @param sureListener   确定监听
     * @param cancelListener 取消监听
     * @return ProgressDialog
     */
    public ProgressDialog setListener(View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        // A null listener hides its button, so passing null for both leaves the bottom layout with
        // no buttons.
        if (sureListener != null) {
            sureBtn.setVisibility(View.VISIBLE);
            sureBtn.setOnClickListener(sureListener);
        } else {
            sureBtn.setVisibility(View.GONE);
        }
        if (cancelListener != null) {
            cancleBtn.setVisibility(View.VISIBLE);
            cancleBtn.setOnClickListener(cancelListener);
        } else {
            cancleBtn.setVisibility(View.GONE);
        }
        return this;
    }

}
