/*
 * Holds one announcement entry as eleven string fields with plain getters and setters.
 * AnnounceAdapter reads inicon, inname, itname, proportion and sfchk from it and does not read the
 * others.
 */
package com.dorvovik.GameCenter.bean;

public class AnnounceInfo {

    private String inid;
    private String inname;
    private String itname;
    private String intotalintegral;
    private String inconsumeintegral;
    private String indate;
    /**
     * Its accessors are getInNo and setInNo, keeping the capital N from the field name.
     */
    private String inNo;
    private String inintotal;
    private String inicon;
    /**
     * AnnounceAdapter acts only on the values "0" and "1"; any other value changes nothing there.
     */
    private String sfchk;
    /**
     * Kept as a string but parsed with Double.parseDouble by AnnounceAdapter, so it must hold
     * numeric text such as "45.8".
     */
    private String proportion;

    public AnnounceInfo() {
    }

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

    public String getInNo() {
        return inNo;
    }

    public void setInNo(String inNo) {
        this.inNo = inNo;
    }
}
