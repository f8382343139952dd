/*
 * Holds one entry in a numbered period the user joined, as fourteen strings from inNo to
 * winaccountid. Amounts, dates, progress and the result code are all text. Nothing here relates
 * inconsumeintegral to inintotal or intotalintegral, or keeps proportion consistent with them, so
 * the caller must compute or accept those figures as given.
 */
package com.dorvovik.GameCenter.bean;

public class MyinInfo {

    /**
     * A string, so ordering entries by it as text puts "10" before "9". Numeric order needs
     * parsing.
     */
    private String inNo;//期数
    private String sfchk;//随机值
    private String inintotal;//总需要开奖额度
    private String indate;//到期时间
    private String inname;//参与商品的活动名
    private String inconsumeintegral;//已使用的额度
    private String inid;
    private String itname;  //商品名称
    private String inicon;//商品图片路径
    private String intotalintegral;//商品的总价
    /**
     * Stored as given, not derived. If a caller computes it, for example 30 used of 120 needed
     * gives 25 percent, the result has to be written back with setProportion.
     */
    private String proportion;//进度
    /**
     * Only "1" and "2" are described. winnumber and winaccountid are not tied to this value and
     * can be set whatever it holds.
     */
    private String inisopen;//结果      1表示等待管理员开奖，2表示开奖完成
    private String winnumber;//中奖号码
    private String winaccountid;//中奖账号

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

    public String getSfchk() {
        return sfchk;
    }

    public void setSfchk(String sfchk) {
        this.sfchk = sfchk;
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

    public String getInisopen() {
        return inisopen;
    }

    public void setInisopen(String inisopen) {
        this.inisopen = inisopen;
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
}
