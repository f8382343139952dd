/*
 * Gives the SDK's screens one shared setup. onCreate stores the activity and measures the screen
 * before the init hooks run. Title-bar views and transition animations are found by resource name
 * through ResourceHelper, and every method that resolves a name first calls ResourceHelper.init
 * with this activity.
 */
package com.welteto.gameloan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welteto.gameloan.support.ResourceHelper;

/**
 * Base of the SDK's screens. Subclasses set their layout before calling onCreate, which then
 * runs initView, initData and initEvent. The title bar's left part and the back key call back().
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	
	/**
	 * The same object as this. It is set in onCreate, so it is null before then.
	 */
	protected Activity activity;
	/**
	 * The display size in pixels, measured once per onCreate and ready before initView.
	 */
	protected int width;
	protected int height;
	
	/***************************************标题栏*******************************/
	protected RelativeLayout titleLayout;
	protected LinearLayout titleLeft;
	protected LinearLayout titleCenter;
	protected LinearLayout titleRight;
	protected ImageView titleLeftIcon;
	protected TextView titleLeftText;
	protected TextView titleCenterText;
	protected TextView titleRightText;
	protected ImageView titleRightIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be set before the hooks run, since initTitleView passes it to
		// ResourceHelper.init.
		activity = this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// Views are found first, so initData can fill them and initEvent can attach listeners to
		// them.
		initView();
		initData();
		initEvent();
	}
	
	protected abstract void initView();
	
	protected abstract void initData();
	
	protected abstract void initEvent();
	
	/**
	 * The base class never calls this. Each subclass decides when it runs.
	 */
	protected abstract void refresh();
	
	/**
	 * 初始化标题栏
	 */
	protected void initTitleView() {
		// The names below resolve to ids only after this init, so it must come first.
		ResourceHelper.init(activity);
		titleLayout = (RelativeLayout) findViewById(ResourceHelper.getViewId("title_layout"));
		titleLeft = (LinearLayout) findViewById(ResourceHelper.getViewId("title_left"));
		titleCenter = (LinearLayout) findViewById(ResourceHelper.getViewId("title_center"));
		titleRight = (LinearLayout) findViewById(ResourceHelper.getViewId("title_right"));
		titleLeftIcon = (ImageView) findViewById(ResourceHelper.getViewId("title_left_icon"));
		titleLeftText = (TextView) findViewById(ResourceHelper.getViewId("title_left_text"));
		titleCenterText = (TextView) findViewById(ResourceHelper.getViewId("title_center_text"));
		titleRightText = (TextView) findViewById(ResourceHelper.getViewId("title_right_text"));
		titleRightIcon = (ImageView) findViewById(ResourceHelper.getViewId("title_right_icon"));
		// A later setOnClickListener on titleLeft replaces this listener.
		titleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	public void toActivity(Class<?> cls, boolean isFinish) {
		// A null bundle means no extras are added.
		toActivity(cls, null, isFinish);
	}
	
	public void toActivity(Class<?> cls, Bundle bundle, boolean isFinish) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
		// Finishing here takes the caller off the back stack, so back from the new screen skips
		// it.
		if (isFinish)
			finish();
		ResourceHelper.init(activity);
		int in = ResourceHelper.getAnimId("gl_activity_right_in");
		// This must follow startActivity, and finish when used, to replace the default transition
		// with a slide from the right.
		overridePendingTransition(in, ResourceHelper.getAnimId("gl_activity_left_out"));
	}
	
	/**
	 * 返回
	 */
	protected void back() {
		ResourceHelper.init(activity);
		int in = ResourceHelper.getAnimId("gl_activity_left_in");
		// These are the mirror of toActivity's animations, so the previous screen slides back in
		// from the left.
		back(in, ResourceHelper.getAnimId("gl_activity_right_out"));
	}
	
	/**
	 * 返回
	 * @param in 进入动画
	 * @param out 退出动画
	 */
	public void back(int in, int out) {
		finish();
		// This must follow finish directly for the animation pair to replace the default exit.
		overridePendingTransition(in, out);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key always finishes through back() with
		// the slide animation.
		back();
	}
}
