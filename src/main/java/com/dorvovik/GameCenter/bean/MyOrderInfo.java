/*
 * Holds one order row as twelve strings; the notes beside the fields give their meanings. The
 * class only stores and returns values. Codes such as ordstate and ordtype are plain text, and a
 * value outside the listed codes, or null, passes through unchanged.
 */
package com.dorvovik.GameCenter.bean;

public class MyOrderInfo {
    /**
     * id and orderid are separate fields, and nothing here keeps them equal or links one to the
     * other.
     */
    private String id;//订单ID
    private String inname;//参与商品的活动名
    private String inNo;//参与商品的期数
    private String ordascription;//商品简介
    private String itname;//参与商品的名称
    private String ordnumber;//参与商品的号码（订单号）
    private String iftid;//中奖状态

    /**
     * To test a state, compare the text. For example, the note gives "2" for a successful payment.
     * Nothing here maps codes to names.
     */
    private String ordstate;//订单状态  1,2,3,4分别为待付款 支付成功 付款拒绝 订单号作废
    private String orderid;//订单编号
    private String actived_time;//日期
    /**
     * A count held as text. Arithmetic needs Integer.parseInt or similar, which throws on null or
     * non-numeric input.
     */
    private String activecode;//钥匙数量
    /**
     * Holds one code per order. The note lists 1 to 3, but a value such as "4" or null would be
     * kept without complaint.
     */
    private String ordtype;//充值商品和抽奖都是订单  充值商品类型   1表示充值钥匙 2表示VIP 3表示充值金币

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdtype() {
        return ordtype;
    }

    public void setOrdtype(String ordtype) {
        this.ordtype = ordtype;
    }

    public String getActived_time() {
        return actived_time;
    }

    public void setActived_time(String actived_time) {
        this.actived_time = actived_time;
    }

    public String getActivecode() {
        return activecode;
    }

    public void setActivecode(String activecode) {
        this.activecode = activecode;
    }

    public String getInname() {
        return inname;
    }

    public void setInname(String inname) {
        this.inname = inname;
    }

    public String getInNo() {
        return inNo;
    }

    public void setInNo(String inNo) {
        this.inNo = inNo;
    }

    public String getItname() {
        return itname;
    }

    public void setItname(String itname) {
        this.itname = itname;
    }

    public String getIftid() {
        return iftid;
    }

    public void setIftid(String iftid) {
        this.iftid = iftid;
    }

    public String getOrdstate() {
        return ordstate;
    }

    public void setOrdstate(String ordstate) {
        this.ordstate = ordstate;
    }

    public String getOrdascription() {
        return ordascription;
    }

    public void setOrdascription(String ordascription) {
        this.ordascription = ordascription;
    }

    public String getOrdnumber() {
        return ordnumber;
    }

    public void setOrdnumber(String ordnumber) {
        this.ordnumber = ordnumber;
    }

}
