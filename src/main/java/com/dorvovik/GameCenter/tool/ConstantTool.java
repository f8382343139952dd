/*
 * Shared constants: the preference file names used with SharedPreferencesTool and the
 * external-storage folders that hold images and downloaded APKs.
 */
package com.dorvovik.GameCenter.tool;

import android.os.Environment;

public class ConstantTool {
    public static final int bv_version = 14;

    public static final String user_info = "user_info";
    public static final String init_info = "init_info";

    /**
     * Computed once, when the class loads.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZSCenter/";
    /**图片文件夹*/
    public static final String SD_PATH_IMG = SD_PATH + "image/";
    /**下载文件夹*/
    public static final String SD_PATH_DOWN = SD_PATH + "download/";

    public static final String gc_sv = "10008";

}
