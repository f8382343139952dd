/*
 * Puts debug and error logging behind one static switch.
 */
package com.welteto.gameloan.support;

import android.util.Log;

/**
 * 
 *	@文件			Logger.java
 *	@功能			日志，setDebug打开
 *
 */
public final class Logger {
	
	/**
	 * Stays off until setEnabled(true), so both methods print nothing by default.
	 */
	private static boolean enabled = false;
	
	public static void setEnabled(boolean isEnabled) {
		enabled = isEnabled;
	}
	
	public static void debug(String tag, String msg) {
		if(enabled) {
			Log.d(tag, msg);
		}
	}
	
	public static void error(String tag, String msg) {
		if(enabled) {
			Log.e(tag, msg);
		}
	}
}
