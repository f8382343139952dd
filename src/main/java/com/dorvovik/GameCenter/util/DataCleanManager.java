package com.dorvovik.GameCenter.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存: empties the app's cache and files folders and given folders. The folders themselves
 * stay.
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    public static void cleanCustomCache(String filePath) {
        deleteContents(new File(filePath));
    }

    private static void deleteContents(File directory) {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
