/*
 * Wraps the universal-image-loader singleton. init() must run first, because init(Context), which
 * applies the default configuration, and display both use the instance it stores; initOptions
 * builds the options that display passes with each url.
 */
package com.welteto.gameloan.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 
 *	@文件			ImageUtils.java
 *	@功能			图片加载初始化与显示
 *
 */
public final class ImageUtils {
	
	private static ImageLoader imageLoader;
	private static DisplayImageOptions options;
	
	public static void init() {
		imageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * An ImageLoader the host has configured already keeps its configuration.
	 */
	public static void init(Context context) {
		imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}
	
	public static void initOptions() {
		// RGB_565 uses two bytes per pixel instead of ARGB_8888's four and drops alpha, and
		// decoded images stay cached in memory.
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.build();
	}
	
	public static void display(String url, ImageView view) {
		imageLoader.displayImage(url, view, options);
	}
}
