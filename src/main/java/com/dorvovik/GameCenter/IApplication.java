/*
 * Starts the app process: turns on debug logging, sets up the image loader, xUtils and Umeng push,
 * scans installed games, makes the image and download folders, reads the smallest screen width,
 * and puts the saved account and session ids back into Asdk. attachBaseContext installs MultiDex
 * before any of this runs.
 */
package com.dorvovik.GameCenter;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.dorvovik.GameCenter.sdk.umeng.UmengSDK;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;
import com.dorvovik.GameCenter.tool.XutilsTool;
import com.dorvovik.asdk.Asdk;

import fly.fish.asdk.MyApplication;

import java.io.File;

public class IApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogTool.setIsDebug(true);
        ImageLoaderTool.getInstance().init(this);
        XutilsTool.getInstance(this).init();
        UmengSDK.getInstance(this);
        UmengSDK.getInstance(this).initPush();
        AppInfoTool.getInstance(this).allInstallGame();
        createFile();
        AppInfoTool.getInstance(context).smallestScreenWidth();
        // A user who logged in before stays logged in: the sign-in's ids come back from user_info.
        SharedPreferencesTool userInfo = SharedPreferencesTool.Builder.build(this, ConstantTool.user_info);
        // When nothing is stored, get returns the default, so Asdk gets an empty id rather than
        // null.
        Asdk.setAccountId((String) userInfo.get("accountid", ""));
        Asdk.setSessionId((String) userInfo.get("sessionid", ""));


    }

    /**
     * 创建文件夹
     */
    private void createFile() {
        // Existing folders are left alone; mkdirs also makes any missing parent folders.
        File directoryImage = new File(ConstantTool.SD_PATH_IMG);
        if (!directoryImage.exists()){
            directoryImage.mkdirs();
        }
        File directoryDown = new File(ConstantTool.SD_PATH_DOWN);
        if (!directoryDown.exists()){
            directoryDown.mkdirs();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super attaches first, and it runs before
        // onCreate so classes in secondary dex files can load there.
        MultiDex.install(this);
    }
}
