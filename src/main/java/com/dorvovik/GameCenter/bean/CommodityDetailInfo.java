/*
 * Holds one commodity's detail data as four separate lists of nested record types, each behind a
 * plain getter and setter. No method here fills, checks or links the lists to one another; whoever
 * builds the object sets them, and readers get back the very list reference that was stored. Each
 * list stays null until its setter runs, so callers must handle null as well as an empty list. The
 * nested types are static, so each can be created on its own without an enclosing
 * CommodityDetailInfo.
 */
package com.dorvovik.GameCenter.bean;

import java.util.List;

/**
 * 商品详情信息bean
 */
public class CommodityDetailInfo {

    /**
     * List of IndianadataBean records; nothing here limits its size or requires it to hold exactly
     * one entry.
     */
    private List<IndianadataBean> indianadata;

    /**
     * List whose records carry only an untyped activecode value.
     */
    private List<MevolumedataBean> mevolumedata;

    /**
     * List of IndianainuserBean records, kept in whatever order the setter received them.
     */
    private List<IndianainuserBean> indianainuser;

    /**
     * List of WindetailsBean records; it is not tied to the other lists by index or key.
     */
    private List<WindetailsBean> windetails;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object.
     */
    public List<IndianadataBean> getIndianadata() {
        return indianadata;
    }

    /**
     * Stores the given reference as is; passing null clears the list, and no defensive copy is
     * taken.
     */
    public void setIndianadata(List<IndianadataBean> indianadata) {
        this.indianadata = indianadata;
    }

    public List<MevolumedataBean> getMevolumedata() {
        return mevolumedata;
    }

    public void setMevolumedata(List<MevolumedataBean> mevolumedata) {
        this.mevolumedata = mevolumedata;
    }

    public List<IndianainuserBean> getIndianainuser() {
        return indianainuser;
    }

    public void setIndianainuser(List<IndianainuserBean> indianainuser) {
        this.indianainuser = indianainuser;
    }

    public List<WindetailsBean> getWindetails() {
        return windetails;
    }

    public void setWindetails(List<WindetailsBean> windetails) {
        this.windetails = windetails;
    }

    /**
     * Record of fourteen String fields, all null until set. Values that look numeric, such as
     * totalvolume and remainvolume, stay text, so arithmetic needs parsing first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric input.
     */
    public static class IndianadataBean {
        private String inid;
        private String inicon;
        private String intotalintegral;
        private String proportion;
        private String inintotal;
        private String inconsumeintegral;
        private String indate;
        /**
         * inNo keeps its mixed-case name, so its accessors are getInNo and setInNo rather than the
         * lower-case pattern used by its neighbours.
         */
        private String inNo;
        private String inname;
        /**
         * totalvolume and remainvolume are independent strings; nothing here keeps remainvolume at
         * or below totalvolume.
         */
        private String totalvolume;
        private String remainvolume;
        private String indetails;
        private String inimgintroduce;
        private String sfchk;

        public String getInid() {
            return inid;
        }

        public void setInid(String inid) {
            this.inid = inid;
        }

        public String getInname() {
            return inname;
        }

        public void setInname(String inname) {
            this.inname = inname;
        }

        public String getIntotalintegral() {
            return intotalintegral;
        }

        public void setIntotalintegral(String intotalintegral) {
            this.intotalintegral = intotalintegral;
        }

        public String getInconsumeintegral() {
            return inconsumeintegral;
        }

        public void setInconsumeintegral(String inconsumeintegral) {
            this.inconsumeintegral = inconsumeintegral;
        }

        public String getIndate() {
            return indate;
        }

        public void setIndate(String indate) {
            this.indate = indate;
        }

        public String getInicon() {
            return inicon;
        }

        public void setInicon(String inicon) {
            this.inicon = inicon;
        }

        public String getInintotal() {
            return inintotal;
        }

        public void setInintotal(String inintotal) {
            this.inintotal = inintotal;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getInNo() {
            return inNo;
        }

        public void setInNo(String inNo) {
            this.inNo = inNo;
        }

        public String getTotalvolume() {
            return totalvolume;
        }

        public void setTotalvolume(String totalvolume) {
            this.totalvolume = totalvolume;
        }

        public String getRemainvolume() {
            return remainvolume;
        }

        public void setRemainvolume(String remainvolume) {
            this.remainvolume = remainvolume;
        }

        public String getIndetails() {
            return indetails;
        }

        public void setIndetails(String indetails) {
            this.indetails = indetails;
        }

        public String getInimgintroduce() {
            return inimgintroduce;
        }

        public void setInimgintroduce(String inimgintroduce) {
            this.inimgintroduce = inimgintroduce;
        }

        public String getSfchk() {
            return sfchk;
        }

        public void setSfchk(String sfchk) {
            this.sfchk = sfchk;
        }
    }

    /**
     * Holds activecode as Object, so its runtime type is whatever the setter received; readers
     * must check it with instanceof before casting, or a ClassCastException follows.
     */
    public static class MevolumedataBean {
        private Object activecode;

        public Object getActivecode() {
            return activecode;
        }

        public void setActivecode(Object activecode) {
            this.activecode = activecode;
        }
    }

    /**
     * Record of five String fields, each null until set; actived_time is raw text, so any date
     * comparison needs parsing first.
     */
    public static class IndianainuserBean {
        private String activeaccountid;
        private String a_nickname;
        private String a_usericon;
        private String actived_time;
        private String innumber;

        public String getActiveaccountid() {
            return activeaccountid;
        }

        public void setActiveaccountid(String activeaccountid) {
            this.activeaccountid = activeaccountid;
        }

        public String getA_nickname() {
            return a_nickname;
        }

        public void setA_nickname(String a_nickname) {
            this.a_nickname = a_nickname;
        }

        public String getA_usericon() {
            return a_usericon;
        }

        public void setA_usericon(String a_usericon) {
            this.a_usericon = a_usericon;
        }

        public String getActived_time() {
            return actived_time;
        }

        public void setActived_time(String actived_time) {
            this.actived_time = actived_time;
        }

        public String getInnumber() {
            return innumber;
        }

        public void setInnumber(String innumber) {
            this.innumber = innumber;
        }
    }

    /**
     * Record of seven String fields; inid, inname, inNo and inicon reuse names found in
     * IndianadataBean, while winnumber, winaccountid and number appear only in this type within
     * CommodityDetailInfo.
     */
    public static class WindetailsBean {
        private String inid;
        private String inname;
        private String winnumber;
        private String winaccountid;
        private String inNo;
        private String inicon;
        private String number;

        public String getInid() {
            return inid;
        }

        public void setInid(String inid) {
            this.inid = inid;
        }

        public String getInname() {
            return inname;
        }

        public void setInname(String inname) {
            this.inname = inname;
        }

        public String getWinnumber() {
            return winnumber;
        }

        public void setWinnumber(String winnumber) {
            this.winnumber = winnumber;
        }

        public String getWinaccountid() {
            return winaccountid;
        }

        public void setWinaccountid(String winaccountid) {
            this.winaccountid = winaccountid;
        }

        public String getInNo() {
            return inNo;
        }

        public void setInNo(String inNo) {
            this.inNo = inNo;
        }

        public String getInicon() {
            return inicon;
        }

        public void setInicon(String inicon) {
            this.inicon = inicon;
        }

        /**
         * number and winnumber are separate fields; nothing here copies one into the other or
         * checks that they agree.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
