/*
 * Abstract base for the app's fragments. onAttach keeps the host activity, and onCreateView
 * measures the screen once, then calls initView, initData and initEvent in that order.
 * initTitleView and initNodataView size the shared title bar and the empty-state view from the
 * measured screen size, and tapping the empty-state view calls refresh. The toActivity, back and
 * toService helpers start or close screens with slide animations.
 */
package com.dorvovik.GameCenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.tool.LogTool;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected Activity activity;
	/**
	 * Zero until the first onCreateView; the values persist in the fragment instance, so later
	 * view re-creations reuse them.
	 */
	protected int width = 0, height = 0;

	protected LinearLayout titleCenter;
	protected RelativeLayout titleLayout;
	protected LinearLayout nodataLayout;
	protected LinearLayout titleLeft;
	protected LinearLayout titleRight;
	protected ImageView titleLeftIcon;
	protected ImageView nodataIcon;
	protected TextView titleLeftText;
	protected TextView titleCenterText;
	protected TextView titleRightText;
	protected Button nodataBtn;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host context is not an Activity.
		this.activity = (Activity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The display size is measured only while either value is still 0.
		if (width == 0 || height == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
			height = dm.heightPixels;
		}
		// initView runs first so that initData and initEvent can use the views it creates.
		View view = initView();
		initData();
		initEvent();

		LogTool.d("onCreateView -- " + toString());
		return view;
	}

	/** 初始化View控件 */
	protected abstract View initView();

	/** 可在此处做些初始化View数据源，如果initView有参数，在此处可处理相关的事件 */
	protected View initView(View rootView) {
		// onCreateView does not call this overload; subclasses may call it themselves.
		return rootView;
	}

	/** 初始化数据、一般是每次onCreateView都会初始化的数据 */
	protected abstract void initData();

	/** 设置View相对应的事件 */
	protected abstract void initEvent();

	/** 用于刷新当前Fragment的数据 */
	protected abstract void refresh();

	/** 可用于观察者模式下刷新数据 */
	public void observer(Object datas) {

	}

	/**
	 * The view must contain these ids. title_layout receives LinearLayout params, so it is
	 * expected to sit inside a LinearLayout.
	 */
	protected void initTitleView(View view) {
		titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
		titleLeft = (LinearLayout) view.findViewById(R.id.title_left);

		titleCenter = (LinearLayout) view.findViewById(R.id.title_center);
		titleRight = (LinearLayout) view.findViewById(R.id.title_right);

		titleLeftIcon = (ImageView) view.findViewById(R.id.title_left_icon);
		titleLeftText = (TextView) view.findViewById(R.id.title_left_text);
		titleCenterText = (TextView) view.findViewById(R.id.title_center_text);
		titleRightText = (TextView) view.findViewById(R.id.title_right_text);

		// The title bar height is one seventh of the screen height, e.g. 1920 / 7 = 274 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				height / 7);
		titleLayout.setLayoutParams(params);
	}

	/**
	 * Call after onCreateView has measured the screen, otherwise every size here is 0.
	 */
	protected void initNodataView(View view) {
		nodataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
		nodataIcon = (ImageView) view.findViewById(R.id.nodata_icon);
		nodataBtn = (Button) view.findViewById(R.id.nodata_btn);

		// On a 1080x1920 screen the icon is 216x384 px and the button is 432 px wide.
		nodataIcon.setLayoutParams(new LinearLayout.LayoutParams(width / 5, height / 5));
		nodataBtn.setLayoutParams(new LinearLayout.LayoutParams(width * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));

		// A tap anywhere on the empty-state layout re-runs refresh so the data can load again.
		nodataLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	/**
	 * Uses the default forward slide: the new screen enters from the right and the old one leaves
	 * to the left.
	 */
	protected void toActivity(Activity activity, Class<?> cls,
							  boolean isfinish) {
		toActivity(activity, cls, isfinish, R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	protected void toActivity(Activity activity, Intent intent,
							  boolean isfinish) {
		toActivity(activity, intent, isfinish, R.anim.activity_right_in,
				R.anim.activity_left_out);

	}

	protected void toActivity(Activity activity, Class<?> cls,
							  boolean isfinish, int inAnimRes, int outAnimRes) {
		Intent intent = new Intent(activity, cls);
		toActivity(activity, intent, isfinish, inAnimRes, outAnimRes);
	}

	protected void toActivity(Activity activity, Intent intent,
							  boolean isfinish, int inAnimRes, int outAnimRes) {
		// The transition override comes after startActivity and any finish, so it applies to this
		// switch.
		startActivity(intent);
		if (isfinish) {
			activity.finish();
		}
		activity.overridePendingTransition(inAnimRes, outAnimRes);// 切换动画
	}

	/**
	 * Uses the reverse slide of toActivity.
	 */
	protected void back() {
		back(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	protected void back(int inAnimRes, int outAnimRes) {
		activity.finish();
		activity.overridePendingTransition(inAnimRes, outAnimRes);// 切换动画
	}

	protected void toService(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// Starts the service through the attached activity; context is used only to build the
		// Intent.
		activity.startService(intent);
	}
}
