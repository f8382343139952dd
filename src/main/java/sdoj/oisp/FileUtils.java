/*
 * File helpers that accept null without throwing.
 */
package sdoj.oisp;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /* 文件长度; 没有该文件时为0 */
    public static long getFileSize(String path) {
        // File.length gives 0 for a missing file, and a null path gives 0 too, so a result of 0
        // cannot tell an empty file from an absent one.
        return path == null ? 0 : new File(path).length();
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
