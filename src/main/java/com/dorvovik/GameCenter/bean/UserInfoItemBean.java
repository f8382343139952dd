/*
 * Holds a left-hand label and a right-hand description, set together by the constructor and
 * changeable later through setters; neither value is checked for null.
 */
package com.dorvovik.GameCenter.bean;

public class UserInfoItemBean {

    private String leftText;
    private String rightDesc;

    public UserInfoItemBean(String leftText, String rightDesc) {
        this.leftText = leftText;
        this.rightDesc = rightDesc;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

}
