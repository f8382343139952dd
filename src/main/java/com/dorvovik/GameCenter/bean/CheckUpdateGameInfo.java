/*
 * Holds one game's update data as seventeen string fields, with plain getters and setters and no
 * validation or parsing. Version strings, the md5 value, sizes and counts all remain text, so
 * comparisons and checks belong to the caller.
 */
package com.dorvovik.GameCenter.bean;

public class CheckUpdateGameInfo {

    private String game_id;
    private String game_name;
    private String game_ver;
    private String game_size;
    private String game_author;
    private String game_time;
    private String game_downtimes;
    private String game_ico;
    private String game_details;
    private String game_pic;
    private String game_downurl;
    private String game_packagename;
    /**
     * index is a string, so sorting by it as text puts "10" before "9" unless it is parsed first.
     */
    private String index;
    private String game_type;
    /**
     * Both game_ver and game_interiorver are strings. String.compareTo ranks "1.10" below "1.9",
     * because '1' sorts before '9' at the third character, so version order needs numeric parsing.
     */
    private String game_interiorver;
    private String game_update;
    /**
     * Stored exactly as set. Any case, length or match check on the digest happens outside this
     * class.
     */
    private String game_md5;

    /**
     * The accessor pairs are not in field order, with index first, so look them up by name.
     */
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

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_interiorver() {
        return game_interiorver;
    }

    public void setGame_interiorver(String game_interiorver) {
        this.game_interiorver = game_interiorver;
    }

    public String getGame_update() {
        return game_update;
    }

    public void setGame_update(String game_update) {
        this.game_update = game_update;
    }

    public String getGame_md5() {
        return game_md5;
    }

    public void setGame_md5(String game_md5) {
        this.game_md5 = game_md5;
    }
}
