package com.dorvovik.GameCenter.bean;

/**
 * Server-wide settings from getinit.php: service QQ, QQ group and the rebate page address.
 */
public class InitInfo {
    private String qq;
    private String qqGroup;
    private String rebateurl;

    public String getQq() {
        return qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getRebateurl() {
        return rebateurl;
    }
}
