package com.dorvovik.GameCenter.bean;

/**
 * One recharge choice from getrecinfo.php: its id, the money to pay (rec) and the silver it buys
 * (score).
 */
public class PriceInfo {
    private String id;
    private String rec;
    private String score;

    public String getId() {
        return id;
    }

    public String getRec() {
        return rec;
    }

    public String getScore() {
        return score;
    }
}
