/*
 * Writes debug and info lines to logcat under the single tag "oisp".
 */
package sdoj.oisp;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String TAG = "oisp";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
