/*
 * Wraps android.util.Log so that info, debug and error messages are written only while the static
 * isDebug flag is on. The flag starts off, so nothing is logged until setIsDebug(true) is called.
 * The one-argument overloads use the tag "mylog".
 */
package com.dorvovik.GameCenter.tool;

import android.util.Log;

/**
 * log工具类
 */

public class LogTool {

    private static final String TAG = "mylog";
    private static boolean isDebug = false;

    public static void i(String string) {
        i(TAG, string);
    }

    public static void i(String tag, String string) {
        if (isDebug) {
            Log.i(tag, string);
        }

    }

    public static void d(String string) {
        d(TAG, string);
    }
    public static void d(String tag, String string) {
        if (isDebug) {
            Log.d(tag, string);
        }

    }

    public static void e(String string) {
        e(TAG, string);
    }
    public static void e(String tag, String string) {
        if (isDebug) {
            Log.e(tag, string);
        }

    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        LogTool.isDebug = isDebug;
    }

}
