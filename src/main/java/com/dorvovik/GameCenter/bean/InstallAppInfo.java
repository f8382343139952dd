package com.dorvovik.GameCenter.bean;

/**
 * One installed package. The version code is kept as text, so parse it before comparing.
 */
public class InstallAppInfo {
    private String packName;
    private String versionCode;
    private String versionName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
