/*
 * Holds a themed collection: one DescBean with title, sp_date, sp_autho, sp_indeximg and content,
 * and a list of GamelistBean entries with nine strings each. The two parts are set separately and
 * nothing links them, so either can be null while the other is filled. Every value keeps the text
 * it was set to, with no parsing or checks.
 */
package com.dorvovik.GameCenter.bean;

import java.util.List;

public class SpecialGameInfo {

    private DescBean desc;
    /**
     * The list given to setGamelist is kept rather than copied, so later changes to it show
     * through getGamelist.
     */
    private List<GamelistBean> gamelist;

    public DescBean getDesc() {
        return desc;
    }

    public void setDesc(DescBean desc) {
        this.desc = desc;
    }

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GamelistBean> gamelist) {
        this.gamelist = gamelist;
    }

    /**
     * Static, so it can be built without an outer instance. It has an sp_indeximg field like
     * SpecialInfo, but the two classes share no code and are not kept in step.
     */
    public static class DescBean {

        private String sp_title;
        /**
         * A date held as text. This class applies no format, so ordering or comparing dates needs
         * parsing by the reader.
         */
        private String sp_date;//出版日期
        private String sp_autho;
        private String sp_indeximg;
        private String sp_content;

        public String getSp_title() {
            return sp_title;
        }

        public void setSp_title(String sp_title) {
            this.sp_title = sp_title;
        }

        public String getSp_date() {
            return sp_date;
        }

        public void setSp_date(String sp_date) {
            this.sp_date = sp_date;
        }

        public String getSp_autho() {
            return sp_autho;
        }

        public void setSp_autho(String sp_autho) {
            this.sp_autho = sp_autho;
        }

        public String getSp_content() {
            return sp_content;
        }

        public void setSp_content(String sp_content) {
            this.sp_content = sp_content;
        }

        public String getSp_indeximg() {
            return sp_indeximg;
        }

        public void setSp_indeximg(String sp_indeximg) {
            this.sp_indeximg = sp_indeximg;
        }
    }

    /**
     * Separate from SearchInfo.GamelistBean. It has fewer fields, adds game_isshow, and cannot
     * stand in for that type even where field names match.
     */
    public static class GamelistBean {

        private String game_id;
        private String game_name;
        private String game_ico;
        private String game_size;
        private String game_downurl;
        private String game_packagename;
        private String game_ver;
        private String game_type;
        /**
         * A string flag. This class does not filter the list by it, so any hiding of entries has
         * to be done by the code reading the list.
         */
        private String game_isshow;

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

        public String getGame_ico() {
            return game_ico;
        }

        public void setGame_ico(String game_ico) {
            this.game_ico = game_ico;
        }

        public String getGame_size() {
            return game_size;
        }

        public void setGame_size(String game_size) {
            this.game_size = game_size;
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

        public String getGame_ver() {
            return game_ver;
        }

        public void setGame_ver(String game_ver) {
            this.game_ver = game_ver;
        }

        public String getGame_type() {
            return game_type;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public String getGame_isshow() {
            return game_isshow;
        }

        public void setGame_isshow(String game_isshow) {
            this.game_isshow = game_isshow;
        }
    }
}
