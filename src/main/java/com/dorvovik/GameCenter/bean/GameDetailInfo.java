/*
 * Holds a game's detail data as twelve String fields plus game_bbsurl typed Object, each behind a
 * plain getter and setter. It does no parsing or checking, so every field starts null and holds
 * whatever the last setter stored.
 */
package com.dorvovik.GameCenter.bean;

/**
 * 游戏详情中游戏信息的bean
 */
public class GameDetailInfo {
    private String game_id;//游戏ID
    private String game_name;//游戏名
    private String game_ver;//游戏版本
    private String game_size;//游戏大小
    private String game_author;//游戏发行人
    private String game_time;//发行时间
    /**
     * Download count is kept as text; parse it before comparing, since String.compareTo ranks "9"
     * above "10".
     */
    private String game_downtimes;//下载次数
    private String game_ico;//icon路径
    private String game_details;//游戏介绍
    private String game_pic;//开测公告
    private String game_downurl;//游戏下载地址
    private String game_packagename;//游戏包名
    /**
     * Typed Object, unlike every other field here, so callers must check its runtime type before
     * use.
     */
    private Object game_bbsurl;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_ver() {
        return game_ver;
    }

    public void setGame_ver(String game_ver) {
        this.game_ver = game_ver;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public String getGame_author() {
        return game_author;
    }

    public void setGame_author(String game_author) {
        this.game_author = game_author;
    }

    public String getGame_time() {
        return game_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    public String getGame_downtimes() {
        return game_downtimes;
    }

    public void setGame_downtimes(String game_downtimes) {
        this.game_downtimes = game_downtimes;
    }

    public String getGame_ico() {
        return game_ico;
    }

    public void setGame_ico(String game_ico) {
        this.game_ico = game_ico;
    }

    public String getGame_details() {
        return game_details;
    }

    public void setGame_details(String game_details) {
        this.game_details = game_details;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public void setGame_pic(String game_pic) {
        this.game_pic = game_pic;
    }

    public String getGame_downurl() {
        return game_downurl;
    }

    public void setGame_downurl(String game_downurl) {
        this.game_downurl = game_downurl;
    }

    public String getGame_packagename() {
        return game_packagename;
    }

    public void setGame_packagename(String game_packagename) {
        this.game_packagename = game_packagename;
    }

    /**
     * Returns the raw Object; a cast to String throws ClassCastException if the setter stored
     * another type.
     */
    public Object getGame_bbsurl() {
        return game_bbsurl;
    }

    public void setGame_bbsurl(Object game_bbsurl) {
        this.game_bbsurl = game_bbsurl;
    }
}
