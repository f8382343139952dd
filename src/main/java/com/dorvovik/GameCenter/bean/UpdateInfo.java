/*
 * Plain data holder for an update-check record. Every field is a String, including the enforce
 * flag and the version values, so callers must parse or compare them themselves. Each field has a
 * matching getter and setter that store and return values as given, with no validation or
 * defaults; an unset field reads as null.
 */
package com.dorvovik.GameCenter.bean;

public class UpdateInfo {
    private String game_ver;  // 更新版本号
    private String imgdata;   // 版本更新说明截图文件字符串
    private String isenforce; // 是否强制更新
    private String maxbv;
    private String maxsv;
    private String fileurl;   // 更新文件url
    private String verdesc;   // 版本更新说明

    public String getIsenforce() {
        return isenforce;
    }

    public void setIsenforce(String isenforce) {
        this.isenforce = isenforce;
    }

    public String getMaxbv() {
        return maxbv;
    }

    public void setMaxbv(String maxbv) {
        this.maxbv = maxbv;
    }

    public String getMaxsv() {
        return maxsv;
    }

    public void setMaxsv(String maxsv) {
        this.maxsv = maxsv;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getVerdesc() {
        return verdesc;
    }

    public void setVerdesc(String verdesc) {
        this.verdesc = verdesc;
    }

    public String getGame_ver() {
        return game_ver;
    }

    public void setGame_ver(String game_ver) {
        this.game_ver = game_ver;
    }

    public String getImgdata() {
        return imgdata;
    }

    public void setImgdata(String imgdata) {
        this.imgdata = imgdata;
    }

}
