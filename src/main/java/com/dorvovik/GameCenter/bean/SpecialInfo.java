/*
 * Holds the sp_id and sp_indeximg of one special entry as two strings, returned exactly as set.
 */
package com.dorvovik.GameCenter.bean;

public class SpecialInfo {
    private String sp_id;
    private String sp_indeximg;

    public String getSp_indeximg() {
        return sp_indeximg;
    }

    public void setSp_indeximg(String sp_indeximg) {
        this.sp_indeximg = sp_indeximg;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }
}
