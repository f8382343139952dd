/*
 * Holds a draw list. At the top level are expendCode and expendCodeImg. The list holds ListBean
 * items, each with a drawid, a drawname and a drawicon. All values are strings stored and returned
 * unchanged, and the list is null until setList is called.
 */
package com.dorvovik.GameCenter.bean;

import java.util.List;

public class LuckyDishListInfo {

    private String expendCode;
    private String expendCodeImg;
    /**
     * Stored by reference, so edits through getList change the list seen by every holder of this
     * object.
     */
    private List<ListBean> list;

    public String getExpendCode() {
        return expendCode;
    }

    public void setExpendCode(String expendCode) {
        this.expendCode = expendCode;
    }

    public String getExpendCodeImg() {
        return expendCodeImg;
    }

    public void setExpendCodeImg(String expendCodeImg) {
        this.expendCodeImg = expendCodeImg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One draw entry. Being static, it can be built on its own without a LuckyDishListInfo.
     */
    public static class ListBean {

        private String drawid;
        private String drawname;
        private String drawicon;

        public String getDrawid() {
            return drawid;
        }

        public void setDrawid(String drawid) {
            this.drawid = drawid;
        }

        public String getDrawname() {
            return drawname;
        }

        public void setDrawname(String drawname) {
            this.drawname = drawname;
        }

        public String getDrawicon() {
            return drawicon;
        }

        public void setDrawicon(String drawicon) {
            this.drawicon = drawicon;
        }
    }
}
