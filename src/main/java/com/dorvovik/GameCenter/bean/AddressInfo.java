/*
 * Holds one address record as seven string fields. Each has a plain getter and setter that store
 * and return the value unchanged. Nothing is validated or defaulted, so unset fields read as null.
 */
package com.dorvovik.GameCenter.bean;

public class AddressInfo {

    private String rpid;           //地址记录id
    private String rpaccountid;    //帐号id
    private String rpname;         //真实姓名
    private String rpregion;       //地区地址
    private String rpdtaddress;    //详细地址
    /**
     * The phone number and postal code are strings, so leading zeros are kept exactly as set.
     */
    private String rpmobile;       //电话号码
    private String rppostalcode;   //邮政编码

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getRpaccountid() {
        return rpaccountid;
    }

    public void setRpaccountid(String rpaccountid) {
        this.rpaccountid = rpaccountid;
    }

    public String getRpname() {
        return rpname;
    }

    public void setRpname(String rpname) {
        this.rpname = rpname;
    }

    public String getRpregion() {
        return rpregion;
    }

    public void setRpregion(String rpregion) {
        this.rpregion = rpregion;
    }

    public String getRpdtaddress() {
        return rpdtaddress;
    }

    public void setRpdtaddress(String rpdtaddress) {
        this.rpdtaddress = rpdtaddress;
    }

    public String getRpmobile() {
        return rpmobile;
    }

    public void setRpmobile(String rpmobile) {
        this.rpmobile = rpmobile;
    }

    public String getRppostalcode() {
        return rppostalcode;
    }

    public void setRppostalcode(String rppostalcode) {
        this.rppostalcode = rppostalcode;
    }
}
