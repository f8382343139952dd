/*
 * Holds one payment record as six strings: game name, order id, paymoney, rec_date, rec_value and
 * rec_value2. paymoney is text, so sums or comparisons need parsing first. A field whose setter
 * has not run reads back as null.
 */
package com.dorvovik.GameCenter.bean;

public class PayQueryInfo {
    private String game_name;//游戏名称
    private String id;//订单id
    /**
     * Parsing is left to the reader. For example, "12.50" needs Double.parseDouble or BigDecimal,
     * and either throws on null or non-numeric text.
     */
    private String paymoney;//充值金额
    private String rec_date;//交易时间
    private String rec_value;//充值功能
    private String rec_value2;//充值活动

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getRec_date() {
        return rec_date;
    }

    public void setRec_date(String rec_date) {
        this.rec_date = rec_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getRec_value() {
        return rec_value;
    }

    public void setRec_value(String rec_value) {
        this.rec_value = rec_value;
    }

    public String getRec_value2() {
        return rec_value2;
    }

    public void setRec_value2(String rec_value2) {
        this.rec_value2 = rec_value2;
    }
}
