/*
 * Small, stateless helpers for strings and the app's directory name.
 */
package sdoj.oisp;

import android.content.Context;

/**
 * 配置相关的小工具
 */
public class ConfigUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /* 截断到最多max个字符 */
    public static String limitLength(String s, int max) {
        // s must not be null, and a negative max makes substring throw.
        return s.length() > max ? s.substring(0, max) : s;
    }

    /* 应用在外部存储上的目录名: 包名 */
    public static String getDefaultAppDir(Context context) {
        return context.getPackageName();
    }
}
