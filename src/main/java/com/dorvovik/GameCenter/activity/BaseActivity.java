/*
 * Gives each screen a fixed start-up order: onCreate measures the display once, then calls the
 * subclass's initView, initSDK, initData and initEvent in turn, and starts Umeng push. Subclasses
 * must set their layout before calling super.onCreate, because initView runs inside it.
 * initTitleView and initNodataView size the shared title bar and empty-state views from the
 * measured width and height, and a tap on the empty-state view calls refresh. The toActivity,
 * toService and back helpers start screens and close this one with slide animations, while
 * onResume and onPause keep Umeng's page tracking paired.
 */
package com.dorvovik.GameCenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.sdk.umeng.UmengSDK;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.asdk.AsdkCallback;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Screen size in pixels, zero until onCreate measures it; the sizing helpers divide these, so
     * they must run after that.
     */
    protected int width;
    protected int height;
    private static final String TAG = "BaseActivity";
    /***************************************无数据*******************************/
    //无数据
    protected LinearLayout nodataLayout;
    //无数据图标
    protected ImageView nodataIcon;
    //无数据按钮
    protected Button nodataBtn;

    /***************************************标题栏*******************************/
    //标题栏
    protected RelativeLayout titleLayout;
    //标题栏左边
    protected LinearLayout titleLeft;
    //标题栏中部
    protected LinearLayout titleCenter;
    //标题栏右边
    protected LinearLayout titleRight;
    //标题栏左边图标
    protected ImageView titleLeftIcon;
    //标题栏左边文字
    protected TextView titleLeftText;
    //标题栏中部文字
    protected TextView titleCenterText;
    //标题栏右边文字
    protected TextView titleRightText;
    //标题栏右边图标
    protected ImageView titleRightIcon;

    /**
     * Set to this in onCreate and again in onResume; back and the SDK calls use it.
     */
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Fields start at zero, so each new instance measures here unless a subclass set both
        // first.
        if (width == 0 || height == 0){
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            LogTool.i(TAG, width + " -- " + height);
        }
        initView();
        initSDK();
        initData();
        initEvent();
        UmengSDK.getInstance(activity).startPush();
    }

    /**
     * 初始化aSDK
     */
    private void initSDK() {
        // Initialises the game SDK once; later screens skip it while isInit reports true. The init
        // result is ignored.
        if (!AgameSDK.getInstance(activity).isInit()) {
            AgameSDK.getInstance(activity).initSDK(activity, new AsdkCallback.InitBack() {

                @Override
                public void callback(String result) {
                }

            });
        }
    }

    /**
     * The new screen is started from this activity; only the activity passed in is finished, and
     * only when isFinish is true.
     */
    public void toActivity(Activity activity, Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    public void toActivity(Activity activity, Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    public void toActivity(Activity activity, Class<?> cls, boolean isFinish,int in, int out) {
        toActivity(activity, cls, isFinish);
        // Applied right after the start and optional finish, so the given enter and exit
        // animations replace the default transition.
        activity.overridePendingTransition(in, out);
    }

    public void toActivity(Activity activity, Intent intent, boolean isFinish, int in, int out) {
        toActivity(activity, intent, isFinish);
        activity.overridePendingTransition(in, out);
    }


    public void toService(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startService(intent);
    }


    /**
     * 返回
     */
    protected void back() {
        back(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    /**
     * 返回
     * @param in 进入动画
     * @param out 退出动画
     */
    public void back(int in, int out) {
        // Any DialogTool dialog is dismissed after a delay before the screen finishes with the
        // given animations.
        if (activity != null){
            DialogTool.getInstance().init(activity).delayDismiss();
        }
        activity.finish();
        activity.overridePendingTransition(in, out);
    }


    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();


    /**
     * Called when the user taps the empty-state layout.
     */
    protected abstract void refresh();

    /**
     * 初始化标题栏
     */
    protected void initTitleView() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleLeft = (LinearLayout) findViewById(R.id.title_left);
        titleCenter = (LinearLayout) findViewById(R.id.title_center);
        titleRight = (LinearLayout) findViewById(R.id.title_right);
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_icon);
        titleLeftText = (TextView) findViewById(R.id.title_left_text);
        titleCenterText = (TextView) findViewById(R.id.title_center_text);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightIcon = (ImageView) findViewById(R.id.title_right_icon);
        // The title bar takes a seventh of the screen height, e.g. 1920 px tall gives 274 px;
        // LinearLayout params mean its parent must be a LinearLayout for them to apply.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height / 7);
        titleLayout.setLayoutParams(params);
    }

    /**
     * 初始化没有数据
     */
    protected void initNodataView(){
        nodataLayout = (LinearLayout) findViewById(R.id.nodata_layout);
        nodataIcon = (ImageView) findViewById(R.id.nodata_icon);
        nodataBtn = (Button) findViewById(R.id.nodata_btn);

        // On a 1080 x 1920 screen the icon becomes 216 x 384 px and the button below it 432 px
        // wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 5, height / 5);
        nodataIcon.setLayoutParams(params);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(width * 2 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        nodataBtn.setLayoutParams(buttonParams);
        nodataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super handles the default back behaviour, then back() adds the dialog dismissal and the
        // slide-out animation.
        super.onBackPressed();
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        // Umeng's onResume here and onPause below must stay paired for each visible period.
        UmengSDK.getInstance(activity).init().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengSDK.getInstance(activity).init().onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded to the game SDK only while it reports not initialised;
        // getInstance runs first so the SDK object exists.
        if (!AgameSDK.getInstance(activity).isInit()) {
            AgameSDK.getInstance(activity);
            AgameSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
