/*
 * Looks up resource ids by name and type through Resources.getIdentifier, searching the package of
 * one static Context, so code without an R class can still reach layouts, views, strings and other
 * resources. init or attach must store a Context before any lookup, and each typed getter goes
 * through getId.
 */
package com.welteto.gameloan.support;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 
 *	@文件			ResourceHelper.java
 *	@功能			按名字查找资源id(SDK不带R类)
 *
 */
public final class ResourceHelper {
	
	/**
	 * Shared by every caller, so a lookup uses whichever Context init or attach stored most
	 * recently.
	 */
	private static Context context;
	
	/**
	 * Sets the Context whose package the following lookups search; attach does the same.
	 */
	public static void init(Context ctx) {
		context = ctx;
	}
	
	public static void attach(Context ctx) {
		context = ctx;
	}
	
	private static int getId(String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists; a null context
		// throws NullPointerException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}
	
	public static int getViewId(String name) {
		return getId(name, "id");
	}
	
	public static int getStringId(String name) {
		return getId(name, "string");
	}
	
	public static int getDrawableId(String name) {
		return getId(name, "drawable");
	}
	
	public static int getAnimId(String name) {
		return getId(name, "anim");
	}
	
	public static int getDimenId(String name) {
		return getId(name, "dimen");
	}
	
	public static int getColorId(String name) {
		return getId(name, "color");
	}
	
	public static int getArrayId(String name) {
		return getId(name, "array");
	}
	
	public static int getStyleId(String name) {
		return getId(name, "style");
	}
	
	/**
	 * The screen height in pixels.
	 */
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
}
