/*
 * A base dialog that fills the screen below the status bar and centres a view supplied by a
 * subclass inside a wrapper. The constructor sets the window features. onCreate builds the tree
 * root, then wrapper, then the view from createContent. onAttachedToWindow calls bindContent and
 * then sizes the wrapper from the width and height ratios. Taps on the transparent root go to a
 * DialogClickListener.
 */
package sdoj.oisp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class FullScreenDialog extends Dialog {

    private Context context;
    private LinearLayout rootLayout;
    private LinearLayout contentWrapper; // 内容容器

    private DisplayMetrics metrics;
    private float widthRatio = 1; // 对话框宽度与屏幕宽度之比
    private float heightRatio; // 对话框高度与最大高度之比
    private float maxHeight; // 最大高度

    private View content;

    boolean cancelable = false;

    /**
     * 创建对话框的内容视图
     */
    public abstract View createContent();

    /**
     * 对话框附加到窗口时调用, 用于绑定内容
     */
    public abstract void bindContent();

    public FullScreenDialog(Context context) {
        super(context);
        this.context = context;
        initWindow();
        this.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
    }

    /**
     * Runs from the constructor, so the no-title feature is requested before onCreate calls
     * setContentView, as Android requires.
     */
    public void initWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        this.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 背景变暗
    }

    public void setWidthRatio(float ratio) {
        this.widthRatio = ratio;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindContent();
        int width;
        int height;

        // Needs metrics and contentWrapper from onCreate, which runs before the window is
        // attached. Example: widthPixels 1080 and widthRatio 0.8 give 864. A height ratio of 1
        // takes maxHeight as is, and 0 in either ratio gives WRAP_CONTENT.
        width = widthRatio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (metrics.widthPixels * widthRatio);
        height = heightRatio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (heightRatio == 1 ? maxHeight : maxHeight * heightRatio);

        contentWrapper.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        metrics = context.getResources().getDisplayMetrics();
        // Example: heightPixels 1920 with a 60-pixel status bar gives maxHeight 1860, which is
        // also the root's height below.
        maxHeight = metrics.heightPixels - StatusBarUtil.getStatusBarHeight(context);// 最大高度 减去状态栏

        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER);
        contentWrapper = new LinearLayout(context);
        contentWrapper.setOrientation(LinearLayout.VERTICAL);
        content = createContent();
        contentWrapper.addView(content);
        rootLayout.addView(contentWrapper);
        setContentView(rootLayout, new ViewGroup.LayoutParams(metrics.widthPixels, (int) maxHeight));

        rootLayout.setOnClickListener(new DialogClickListener(this));
        // A clickable content view consumes its own touches, so only taps outside it reach the
        // root's listener.
        content.setClickable(true);
    }

}
