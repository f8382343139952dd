/*
 * Holds one commodity's listing data as eleven String fields with getter and setter pairs and no
 * logic of its own. Every value, including the price and count fields, is text and starts null, so
 * callers must parse before comparing or doing arithmetic.
 */
package com.dorvovik.GameCenter.bean;

/**
 * 商品信息bean
 */
public class CommodityInfo {

    private String inid;//商品id
    private String inname;//商品名
    /**
     * Kept as text: Integer.parseInt turns "100" into 100, but throws NumberFormatException on
     * null or non-numeric values, so check before parsing.
     */
    private String intotalintegral;//商品总价
    private String inconsumeintegral;//每次消费价格
    private String indate;//下链时间
    private String inicon;//商品图标
    private String inintotal;//次数
    /**
     * No range check is made here, so readers cannot rely on proportion lying within any bounds.
     */
    private String proportion;//获取中奖概率
    /**
     * itname has no counterpart in CommodityDetailInfo.IndianadataBean, which shares every other
     * field name of this class.
     */
    private String itname;
    private String inNo;//编号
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

    public String getItname() {
        return itname;
    }

    public void setItname(String itname) {
        this.itname = itname;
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

    public String getInNo() {
        return inNo;
    }

    public void setInNo(String inNo) {
        this.inNo = inNo;
    }

    public String getSfchk() {
        return sfchk;
    }

    public void setSfchk(String sfchk) {
        this.sfchk = sfchk;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
