/*
 * Groups a GamemsgBean with a list of GiftdataBean records, and marks both the outer type and
 * GiftdataBean as Parcelable so they can pass through an Android Parcel. GiftdataBean writes its
 * fields one by one in writeToParcel, and its Parcel constructor reads them back in the same
 * order; the two sequences of calls must stay aligned. GamemsgBean is a plain holder and is not
 * Parcelable. The outer type's parcel methods write and read no data.
 */
package com.dorvovik.GameCenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameDetailGiftInfo implements Parcelable {

    /**
     * Single GamemsgBean; null until setGamemsg runs.
     */
    private GamemsgBean gamemsg;

    /**
     * List of gift records; the getter hands back this reference itself, not a copy.
     */
    private List<GiftdataBean> giftdata;

    public GamemsgBean getGamemsg() {
        return gamemsg;
    }

    public void setGamemsg(GamemsgBean gamemsg) {
        this.gamemsg = gamemsg;
    }

    public List<GiftdataBean> getGiftdata() {
        return giftdata;
    }

    public void setGiftdata(List<GiftdataBean> giftdata) {
        this.giftdata = giftdata;
    }

    /**
     * Returns 0, the standard value meaning the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Nothing is written; the contents are not parcelled.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, which keeps it in step with writeToParcel; an instance built here has gamemsg
     * and giftdata both null.
     */
    protected GameDetailGiftInfo(Parcel in) {
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the type from a
     * Parcel; renaming or removing it makes unparcelling fail.
     */
    public static final Creator<GameDetailGiftInfo> CREATOR = new Creator<GameDetailGiftInfo>() {
        @Override
        public GameDetailGiftInfo createFromParcel(Parcel source) {
            return new GameDetailGiftInfo(source);
        }

        @Override
        public GameDetailGiftInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new GameDetailGiftInfo[size];
        }
    };

    /**
     * Five String fields with getters and setters; it does not implement Parcelable, so it cannot
     * be written to a Parcel as it stands.
     */
    public static class GamemsgBean {
        private String game_name;
        private String game_ver;
        private String game_size;
        private String game_ico;
        /**
         * Both GamemsgBean and GiftdataBean carry game_downurl; nothing here keeps the two values
         * equal.
         */
        private String game_downurl;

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
    }

    /**
     * Gift record of twenty-one fields: twenty Strings, which go through the Parcel, and
     * service_time, typed Object.
     */
    public static class GiftdataBean implements Parcelable {
        private String index;
        private String gift_id;
        private String gift_name;
        private String gift_validcount;
        private String gift_totalcount;
        private String gift_time;
        private String gift_ico;
        private String gift_gameid;
        private String gift_gameico;
        private String gift_content;
        private String gift_details;
        private String gift_isval;
        /**
         * Typed Object, so it holds whatever the setter received; callers must check its runtime
         * type before casting.
         */
        private Object service_time;
        private String game_downtimes;
        private String gift_type;
        private String game_packagename;
        private String game_downurl;
        /**
         * activecode is a String here, which lets it be parcelled with writeString like its
         * neighbours.
         */
        private String activecode;
        private String gift_vip;
        private String timebar;
        private String gift_statue;

        // service_time is not parcelled.
        protected GiftdataBean(Parcel in) {
            // Reads follow writeToParcel exactly, from index first to gift_statue last. Parcel
            // values carry no names, so adding, removing or swapping a read without the matching
            // write shifts every later field into the wrong slot.
            this.index = in.readString();
            this.gift_id = in.readString();
            this.gift_name = in.readString();
            this.gift_validcount = in.readString();
            this.gift_totalcount = in.readString();
            this.gift_time = in.readString();
            this.gift_ico = in.readString();
            this.gift_gameid = in.readString();
            this.gift_gameico = in.readString();
            this.gift_content = in.readString();
            this.gift_details = in.readString();
            this.gift_isval = in.readString();
            // game_downtimes follows gift_isval here because service_time, declared between them,
            // is skipped on both the write and the read side.
            this.game_downtimes = in.readString();
            this.gift_type = in.readString();
            this.game_packagename = in.readString();
            this.game_downurl = in.readString();
            this.activecode = in.readString();
            this.gift_vip = in.readString();
            this.timebar = in.readString();
            this.gift_statue = in.readString();
        }

        /**
         * Nested CREATOR under the same naming rule as the outer one; each createFromParcel call
         * reads one gift's twenty strings from the parcel's current position.
         */
        public static final Creator<GiftdataBean> CREATOR = new Creator<GiftdataBean>() {
            @Override
            public GiftdataBean createFromParcel(Parcel in) {
                return new GiftdataBean(in);
            }

            @Override
            public GiftdataBean[] newArray(int size) {
                return new GiftdataBean[size];
            }
        };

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
         * Returns service_time as stored; on an instance rebuilt from a Parcel it is null, since
         * the constructor never sets it.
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

        @Override
        public int describeContents() {
            // Returns 0 since only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes twenty strings in a fixed order; writeString accepts null and readString
            // gives back null on the other side, so null fields survive the round trip.
            dest.writeString(this.index);
            dest.writeString(this.gift_id);
            dest.writeString(this.gift_name);
            dest.writeString(this.gift_validcount);
            dest.writeString(this.gift_totalcount);
            dest.writeString(this.gift_time);
            dest.writeString(this.gift_ico);
            dest.writeString(this.gift_gameid);
            dest.writeString(this.gift_gameico);
            dest.writeString(this.gift_content);
            dest.writeString(this.gift_details);
            dest.writeString(this.gift_isval);
            dest.writeString(this.game_downtimes);
            dest.writeString(this.gift_type);
            dest.writeString(this.game_packagename);
            dest.writeString(this.game_downurl);
            dest.writeString(this.activecode);
            dest.writeString(this.gift_vip);
            dest.writeString(this.timebar);
            // gift_statue is written last and read last; a new field must go in at the same
            // position in both this method and the Parcel constructor.
            dest.writeString(this.gift_statue);
        }
    }
}
