/*
 * Models a gift response in two parts: one GamedataBean with a game-level gift_activecode,
 * gift_validcount and game_downurl, and a list of GiftdataBean entries, one per gift. Both nested
 * classes are static, so each can be created and filled without an outer instance, and the outer
 * object only holds references to them. No member validates anything. Counts, times and flags are
 * all strings, and an unset section is null, so code reading giftdata must handle a null list as
 * well as an empty one.
 */
package com.dorvovik.GameCenter.bean;

import java.util.List;

public class GetGiftInfo {

    /**
     * Null until setGamedata is called; getGamedata returns the same reference it was given, so
     * changes made through it are visible to every holder of this object.
     */
    private GamedataBean gamedata;
    /**
     * The list passed to setGiftdata is kept as is rather than copied, so adding or removing items
     * through getGiftdata changes what every other reader of this object sees.
     */
    private List<GiftdataBean> giftdata;

    public GamedataBean getGamedata() {
        return gamedata;
    }

    public void setGamedata(GamedataBean gamedata) {
        this.gamedata = gamedata;
    }

    public List<GiftdataBean> getGiftdata() {
        return giftdata;
    }

    public void setGiftdata(List<GiftdataBean> giftdata) {
        this.giftdata = giftdata;
    }

    /**
     * Game-level part of the response. Its gift_validcount and game_downurl are separate fields
     * from the ones of the same name in GiftdataBean, and nothing keeps the two in step.
     */
    public static class GamedataBean {

        private String gift_activecode;
        private String gift_validcount;
        private String game_downurl;

        public String getGift_activecode() {
            return gift_activecode;
        }

        public void setGift_activecode(String gift_activecode) {
            this.gift_activecode = gift_activecode;
        }

        public String getGift_validcount() {
            return gift_validcount;
        }

        public void setGift_validcount(String gift_validcount) {
            this.gift_validcount = gift_validcount;
        }

        public String getGame_downurl() {
            return game_downurl;
        }

        public void setGame_downurl(String game_downurl) {
            this.game_downurl = game_downurl;
        }
    }

    /**
     * One gift entry with twenty-one fields. All are strings except service_time, which is Object,
     * so it holds whatever value it is given without conversion.
     */
    public static class GiftdataBean {
        /**
         * game_downtimes : 总下载次数
         * gift_type : 礼品类型
         * game_packagename : 游戏包名
         * game_downurl : 下载地址
         * timebar : 倒计时   开始时间和结束时间 和当前时间
         * gift_vip : Vip信息 XXXvip领取
         * activecode : 是否下载激活 1 为激活下载游戏,0为未激活
         */

        private String index;
        private String gift_id;
        private String gift_name;
        /**
         * gift_validcount and gift_totalcount are independent strings, and no method keeps the
         * first at or below the second. A caller showing progress must parse both, for example "3"
         * and "10" give 3 of 10, and must bound the result itself.
         */
        private String gift_validcount;
        private String gift_totalcount;
        private String gift_time;
        private String gift_ico;
        private String gift_gameid;
        private String gift_gameico;
        private String gift_content;
        private String gift_details;
        /**
         * Held as plain text like the other status-style fields; nothing maps it to named states.
         */
        private String gift_statue;
        private String gift_isval;
        /**
         * Typed as Object, so getService_time returns it uncast and a caller must check the
         * runtime type before treating it as a string, number or anything else.
         */
        private Object service_time;
        private String game_downtimes;
        private String gift_type;
        private String game_packagename;
        private String game_downurl;
        /**
         * The note's 1 and 0 are stored as text, so an activation test is a comparison with "1".
         * Null or any other value falls outside what the note describes and is kept unchanged.
         */
        private String activecode;
        private String gift_vip;
        /**
         * The note says this carries start, end and current time together in one string. This
         * class does not split or parse it, so the reader must do that.
         */
        private String timebar;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_validcount() {
            return gift_validcount;
        }

        public void setGift_validcount(String gift_validcount) {
            this.gift_validcount = gift_validcount;
        }

        public String getGift_totalcount() {
            return gift_totalcount;
        }

        public void setGift_totalcount(String gift_totalcount) {
            this.gift_totalcount = gift_totalcount;
        }

        public String getGift_time() {
            return gift_time;
        }

        public void setGift_time(String gift_time) {
            this.gift_time = gift_time;
        }

        public String getGift_ico() {
            return gift_ico;
        }

        public void setGift_ico(String gift_ico) {
            this.gift_ico = gift_ico;
        }

        public String getGift_gameid() {
            return gift_gameid;
        }

        public void setGift_gameid(String gift_gameid) {
            this.gift_gameid = gift_gameid;
        }

        public String getGift_gameico() {
            return gift_gameico;
        }

        public void setGift_gameico(String gift_gameico) {
            this.gift_gameico = gift_gameico;
        }

        public String getGift_content() {
            return gift_content;
        }

        public void setGift_content(String gift_content) {
            this.gift_content = gift_content;
        }

        public String getGift_details() {
            return gift_details;
        }

        public void setGift_details(String gift_details) {
            this.gift_details = gift_details;
        }

        public String getGift_isval() {
            return gift_isval;
        }

        public void setGift_isval(String gift_isval) {
            this.gift_isval = gift_isval;
        }

        /**
         * Returns the raw Object exactly as stored, with no cast or conversion.
         */
        public Object getService_time() {
            return service_time;
        }

        public void setService_time(Object service_time) {
            this.service_time = service_time;
        }

        public String getGame_downtimes() {
            return game_downtimes;
        }

        public void setGame_downtimes(String game_downtimes) {
            this.game_downtimes = game_downtimes;
        }

        public String getGift_type() {
            return gift_type;
        }

        public void setGift_type(String gift_type) {
            this.gift_type = gift_type;
        }

        public String getGame_packagename() {
            return game_packagename;
        }

        public void setGame_packagename(String game_packagename) {
            this.game_packagename = game_packagename;
        }

        public String getGame_downurl() {
            return game_downurl;
        }

        public void setGame_downurl(String game_downurl) {
            this.game_downurl = game_downurl;
        }

        public String getActivecode() {
            return activecode;
        }

        public void setActivecode(String activecode) {
            this.activecode = activecode;
        }

        public String getGift_vip() {
            return gift_vip;
        }

        public void setGift_vip(String gift_vip) {
            this.gift_vip = gift_vip;
        }

        public String getTimebar() {
            return timebar;
        }

        public void setTimebar(String timebar) {
            this.timebar = timebar;
        }

        public String getGift_statue() {
            return gift_statue;
        }

        public void setGift_statue(String gift_statue) {
            this.gift_statue = gift_statue;
        }
    }
}
