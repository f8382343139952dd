/*
 * Holds one game entry as ten string fields, each with a getter and setter that pass values
 * through unchanged. Numeric-looking or flag-like values such as game_size and game_isshow stay as
 * text. Any caller that needs a number or a boolean must parse it and handle null or malformed
 * input itself.
 */
package com.dorvovik.GameCenter.bean;

public class BtGameInfo {

    private String game_id;
    private String game_name;
    private String game_ver;
    private String typename;
    /**
     * Stored without any unit or format rule, and this class never parses it.
     */
    private String game_size;
    private String game_packagename;
    private String game_icon;
    private String game_downurl;
    /**
     * This class imposes no allowed values; the text is returned exactly as set.
     */
    private String game_isshow;
    private String game_date;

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

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public String getGame_packagename() {
        return game_packagename;
    }

    public void setGame_packagename(String game_packagename) {
        this.game_packagename = game_packagename;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getGame_downurl() {
        return game_downurl;
    }

    public void setGame_downurl(String game_downurl) {
        this.game_downurl = game_downurl;
    }

    public String getGame_isshow() {
        return game_isshow;
    }

    public void setGame_isshow(String game_isshow) {
        this.game_isshow = game_isshow;
    }

    public String getGame_date() {
        return game_date;
    }

    public void setGame_date(String game_date) {
        this.game_date = game_date;
    }
}
