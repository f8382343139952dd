/*
 * Holds one entry of a game list as seventeen String fields with getter and setter pairs and no
 * logic. Values such as game_update, game_btnshow and game_interiorver are kept as text, so any
 * decision or comparison based on them has to parse or match strings in the caller. Every field
 * starts null until set.
 */
package com.dorvovik.GameCenter.bean;

public class GameInfo {

    /**
     * index is a String, so ordering by it compares text: "10" sorts before "9" unless the values
     * are parsed first.
     */
    private String index;
    private String game_id;
    private String game_name;
    private String game_ver;
    private String game_size;
    private String game_downtimes;
    private String game_ico;
    private String game_downurl;
    private String game_packagename;
    private String game_type;
    private String game_update;
    private String game_btnshow;
    /**
     * game_interiorver and game_ver are separate fields; nothing here keeps them consistent, and
     * comparing either as text puts "1.10" before "1.9".
     */
    private String game_interiorver;
    private String game_ispackage;
    private String game_typename;
    private String game_genre;
    private String game_condition;//游戏条件

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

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

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_update() {
        return game_update;
    }

    public void setGame_update(String game_update) {
        this.game_update = game_update;
    }

    public String getGame_btnshow() {
        return game_btnshow;
    }

    public void setGame_btnshow(String game_btnshow) {
        this.game_btnshow = game_btnshow;
    }

    public String getGame_interiorver() {
        return game_interiorver;
    }

    public void setGame_interiorver(String game_interiorver) {
        this.game_interiorver = game_interiorver;
    }

    public String getGame_ispackage() {
        return game_ispackage;
    }

    public void setGame_ispackage(String game_ispackage) {
        this.game_ispackage = game_ispackage;
    }

    public String getGame_typename() {
        return game_typename;
    }

    public void setGame_typename(String game_typename) {
        this.game_typename = game_typename;
    }

    public String getGame_genre() {
        return game_genre;
    }

    public void setGame_genre(String game_genre) {
        this.game_genre = game_genre;
    }

    /**
     * Returns game_condition as stored, null until set; no format is enforced here.
     */
    public String getGame_condition() {
        return game_condition;
    }

    public void setGame_condition(String game_condition) {
        this.game_condition = game_condition;
    }

}
