/*
 * Prepares the app's opening screen. firstIn reads and clears a stored first-run flag, then shows
 * either a two-page image pager or the splash image. getCheckGameInfo builds a quoted,
 * comma-separated list of installed game packages. loadImg loads the ad picture named in a JSON
 * reply and tells a Handler the result: what 0 carries the bitmap, what 1 means failure or cancel.
 * showSplash and showSplashAnim fade in the default image and pass each animation event to the
 * optional SplashAnimListener.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.pager.ImagePagerAdapter;
import com.dorvovik.GameCenter.bean.InstallAppInfo;
import com.dorvovik.GameCenter.bean.SpecialPackageInfo;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;

import java.util.List;

import org.json.JSONException;

public class SplashDispose {


	/**
	 * May be null, in which case animation events are simply dropped; it is read when each event
	 * fires, not when the animation starts.
	 */
	private SplashAnimListener splashAnimListener;

	/**
	 * The pager images are decoded on every call, even when they go unused; returns true only on
	 * the first launch.
	 */
	public boolean firstIn(final Activity activity, ViewPager viewPager, ImageView splash, List<ImageView> pagerList) {
		int[] pagerIds = new int[]{R.drawable.img_splash_pager1,R.drawable.img_splash_pager2};
		ImageView pagerImg = null;
		for (int id : pagerIds) {
			pagerImg = new ImageView(activity);
			pagerImg.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), id));
			pagerList.add(pagerImg);
		}

		SharedPreferencesTool sharedPreferencesTool = SharedPreferencesTool.Builder.build(activity, "init_info");

		// Defaults to true when the key is absent, and is written false right after, so only the
		// very first call on a device sees true.
		boolean isFirst = (Boolean) sharedPreferencesTool.get("isFirst", true);
		// Committed before the branch, so the next launch shows the splash even if this one ends
		// early.
		sharedPreferencesTool.edit("isFirst", false).commit();
		if (isFirst) {// 第一次打开

			viewPager.setVisibility(View.VISIBLE);
			splash.setVisibility(View.GONE);
			// The pager gets its adapter only on the first run; otherwise it stays hidden and
			// empty.
			viewPager.setAdapter(new ImagePagerAdapter(activity, pagerList));
		} else {// 非第一次

			viewPager.setVisibility(View.GONE);
			splash.setVisibility(View.VISIBLE);
		}
		return isFirst;
	}

	/**
	 * Mutates the given list, so the caller sees the filtered and extended list afterwards.
	 */
	public String getCheckGameInfo(Activity activity, List<SpecialPackageInfo> list) {

		// Walks backwards so remove(i) never shifts an entry that has not been checked yet.
		for(int i = list.size() -1; i > -1; i--){
			if(!AppInfoTool.getInstance(activity).gameIsInstall(list.get(i).getGame_packagename()))
				list.remove(i);
		}
		// 获取已安装的以 .zshd 结尾的游戏
		List<InstallAppInfo> installedPackList = AppInfoTool.getInstance(activity).getAllInstallPackList();
		for (InstallAppInfo installAppInfo : installedPackList) {
			// Installed packages ending in .zshd are appended after the filtering step, so they
			// are not filtered again.
			if(installAppInfo.getPackName().endsWith(".zshd") && AppInfoTool.getInstance(activity).gameIsInstall(installAppInfo.getPackName()))
				list.add(new SpecialPackageInfo(installAppInfo.getPackName()));
		}
		StringBuilder sb = new StringBuilder();
		// Each entry adds a leading comma, e.g. a and b give ",'a','b'".
		for (SpecialPackageInfo specialPackageInfo : list) {
			sb.append(",");
			sb.append("'" + specialPackageInfo.getGame_packagename() + "'");
		}
		// Drops the first comma, giving "'a','b'"; an empty list gives "".
		return !TextUtils.isEmpty(sb.toString()) && sb.toString().length() > 1 ? sb.toString().substring(1)
				: "";
	}

	/**
	 * result must be JSON text with an "adpic" field. A JSONException shows the default splash
	 * directly and sends no Handler message.
	 */
	public void loadImg(final Activity activity, String result, final ImageView splashImg, final Handler handler) {
		try {
			String imgUrl = JsonTool.optString(result, "adpic");
			DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(R.drawable.img_splash_view,
					R.drawable.img_splash_view);
			ImageLoaderTool.getInstance().displayImage(imgUrl, splashImg, options,
					new ImageLoaderTool.ImageCallback() {

						@Override
						public void progress(String path, View view, int current, int total) {
						}

						@Override
						public void start(String path, View view) {
						}

						@Override
						public void fail(String path, View view, FailReason reason) {
							handler.sendEmptyMessage(1);
						}

						@Override
						public void complete(String path, View view, Bitmap bitmap) {
							// what 0 with the bitmap in obj marks a successful load; fail and
							// cancel both send what 1.
							Message ms = Message.obtain();
							ms.what = 0;
							ms.obj = bitmap;
							handler.sendMessage(ms);
						}

						@Override
						public void cancel(String path, View view) {

							handler.sendEmptyMessage(1);
						}
					});
		} catch (JSONException e) {
			showSplash(activity, splashImg);
			e.printStackTrace();
		}
	}

	/** 默认开图 */
	public void showSplash(Activity activity, ImageView splashImg) {
		splashImg.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_splash_view));
		showSplashAnim(splashImg);

	}

	/**
	 * 开图加载渐显动画
	 */
	public void showSplashAnim(final ImageView splashImg) {
		// 开图加载的动画
		AnimationSet splashLoadSet = new AnimationSet(true);
		// Fades from transparent to opaque over 1500 ms; fillAfter keeps it opaque once the fade
		// ends.
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setFillAfter(true);
		alphaAnim.setDuration(1500);
		splashLoadSet.addAnimation(alphaAnim);

		splashLoadSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				if (splashAnimListener != null) {
					splashAnimListener.onAnimationStart(animation);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				if (splashAnimListener != null) {
					splashAnimListener.onAnimationRepeat(animation);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (splashAnimListener != null) {
					splashAnimListener.onAnimationEnd(animation);
				}
			}
		});

		splashImg.startAnimation(splashLoadSet);
	}

	/**
	 * Replaces any earlier listener; passing null stops the forwarding.
	 */
	public void setSplashAnimListener(SplashAnimListener splashAnimListener) {
		this.splashAnimListener = splashAnimListener;
	}

	public SplashAnimListener getSplashAnimListener() {
		return splashAnimListener;
	}

	public interface SplashAnimListener {
		void onAnimationStart(Animation animation);

		void onAnimationRepeat(Animation animation);

		void onAnimationEnd(Animation animation);
	}
}
