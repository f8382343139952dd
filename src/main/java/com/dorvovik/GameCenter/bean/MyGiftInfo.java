/*
 * Holds one gift code record as seven strings, code_name through code_type. Each getter returns
 * exactly what its setter was given, with no parsing, trimming or null handling, so a field whose
 * setter has not run reads as null.
 */
package com.dorvovik.GameCenter.bean;

public class MyGiftInfo {
    private String code_name;
    private String code_activetime;
    private String code_pic;
    private String code_number;
    /**
     * Kept in memory as plain text and returned unchanged by getCode_pwd.
     */
    private String code_pwd;
    private String code_icon;
    private String code_type;

    /**
     * code_type's accessors come first in the class although the field is declared last; the order
     * changes nothing at runtime.
     */
    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getCode_activetime() {
        return code_activetime;
    }

    public void setCode_activetime(String code_activetime) {
        this.code_activetime = code_activetime;
    }

    public String getCode_pic() {
        return code_pic;
    }

    public void setCode_pic(String code_pic) {
        this.code_pic = code_pic;
    }

    public String getCode_number() {
        return code_number;
    }

    public void setCode_number(String code_number) {
        this.code_number = code_number;
    }

    public String getCode_pwd() {
        return code_pwd;
    }

    public void setCode_pwd(String code_pwd) {
        this.code_pwd = code_pwd;
    }

    public String getCode_icon() {
        return code_icon;
    }

    public void setCode_icon(String code_icon) {
        this.code_icon = code_icon;
    }
}
