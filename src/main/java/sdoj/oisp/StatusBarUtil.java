/*
 * Looks up the platform's status_bar_height dimension by name and converts it to whole pixels,
 * giving 0 when no such resource exists.
 */
package sdoj.oisp;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /* 状态栏高度(像素); 系统没有该尺寸时为0 */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the name is not found, so the check below falls back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
