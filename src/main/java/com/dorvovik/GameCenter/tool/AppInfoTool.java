/*
 * Caches package information for the app. It keeps a snapshot of every installed package, built by
 * allInstallGame, and a list of games the server reports as having newer versions. needUpdate and
 * gameIsInstall iterate the snapshot, which stays null until allInstallGame has run once, so that
 * call must come first. getInstance replaces the shared static context on every call.
 */
package com.dorvovik.GameCenter.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorvovik.GameCenter.bean.CheckUpdateGameInfo;
import com.dorvovik.GameCenter.bean.InstallAppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoTool {
    private static final String TAG = "AppInfoTool";
    private static AppInfoTool appInfoTool;
    private static Context context;

    private List<InstallAppInfo> allInstallPackList;
    private List<CheckUpdateGameInfo> updateGameInfoList;

    public List<InstallAppInfo> getAllInstallPackList() {
        return allInstallPackList;
    }

    public List<CheckUpdateGameInfo> getUpdateGameInfoList() {
        // Lazily creates an empty list, so callers get an empty list rather than null before any
        // update check.
        if(updateGameInfoList == null) updateGameInfoList = new ArrayList<>();
        return updateGameInfoList;
    }

    public void setUpdateGameInfoList(List<CheckUpdateGameInfo> updateGameInfoList) {
        // Stores only the entries that needUpdate keeps, not the list passed in.
        this.updateGameInfoList = needUpdate(updateGameInfoList);
    }

    /**
     * Compares every server entry against every installed package. An entry is kept when the
     * package names match and the installed versionCode is numerically lower: installed "5"
     * against server "7" is kept, while "7" against "7" is dropped. Both values must be decimal
     * integer strings for Integer.parseInt, and an entry listed twice is added twice.
     */
    private List<CheckUpdateGameInfo> needUpdate(List<CheckUpdateGameInfo> checkList){
        List<CheckUpdateGameInfo> updateGame = new ArrayList<>();
        List<InstallAppInfo> allList = getAllInstallPackList();
        for(int i = 0;i < checkList.size();i++){
            CheckUpdateGameInfo updateInfo = checkList.get(i);
            for(int j = 0;j < allList.size();j++){
                if(allList.get(j).getPackName().equals(updateInfo.getGame_packagename())){
                    if(Integer.parseInt(allList.get(j).getVersionCode()) < Integer.parseInt(updateInfo.getGame_interiorver()))
                        updateGame.add(updateInfo);
                }
            }
        }
        return updateGame;
    }

    public static AppInfoTool getInstance(Context con){
        if(appInfoTool == null) appInfoTool = new AppInfoTool();
        context = con;
        return appInfoTool;
    }

    public int smallestScreenWidth(){
        // smallestScreenWidthDp is in dp and does not change with rotation.
        int smallestScreenWidth = context.getResources().getConfiguration().smallestScreenWidthDp;
        LogTool.i(TAG,"smallestScreenWidth -- "+smallestScreenWidth);
        return smallestScreenWidth;
    }

    /**
     * 获取软件版本号
     */
    public int getVersionCode() {
        int verCode = 0;
        try {
            // Left at 0 when the app's own package cannot be found.
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * 获取版本名字
     * @return  当前版本名字
     */
    public String getVersionName() {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null or empty versionName returns a fixed message instead. An exception leaves the
            // empty string.
            if(verName == null || verName.length() <= 0){
                return "没有获取到版本信息";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     *
     * @return 获取应用程序的名字
     */
    public String getAppName() {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // getApplicationLabel returns a CharSequence, which is cast to String here.
            appName = (String) packageManager.getApplicationLabel(packageInfo.applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public String downloadApkPackageName(String absPath){
        PackageManager packageManager = context.getPackageManager();
        // Reads the package info from an APK file on disk rather than from installed apps. A file
        // that does not parse gives null.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            return appInfo.packageName;
        } else
            return null;
    }

    /**
     * Builds a fresh list and assigns it in one step, so a reader sees either the whole old
     * snapshot or the whole new one. versionCode is kept as a decimal string because needUpdate
     * parses it back.
     */
    public void allInstallGame(){
        List<InstallAppInfo> list = new ArrayList<>();
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageInfos = pManager.getInstalledPackages(0);
        for(int i = 0; i < packageInfos.size(); i++){
            PackageInfo packageInfo = packageInfos.get(i);
            InstallAppInfo appInfo = new InstallAppInfo();
            appInfo.setPackName(packageInfo.packageName);
            appInfo.setVersionCode(packageInfo.versionCode+"");
            appInfo.setVersionName(packageInfo.versionName);
            list.add(appInfo);
        }
        allInstallPackList = list;
    }

    /**
     * A linear scan with an exact, case-sensitive match on the package name, stopping at the first
     * hit.
     */
    public boolean gameIsInstall(String packagename){
        boolean flag = false;
        for(int i = 0;i < allInstallPackList.size();i++){
            if(allInstallPackList.get(i).getPackName().equals(packagename)){
                flag = true;
                break;
            }
        }
        return flag;
    }
}
