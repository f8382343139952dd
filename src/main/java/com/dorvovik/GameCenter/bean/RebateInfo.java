package com.dorvovik.GameCenter.bean;

/**
 * Rebate table; each VipinfoBean is one row: VIP name, price and level.
 */
public class RebateInfo {

    public static class VipinfoBean {
        private String vipname;
        private String price;
        private String level;

        public String getVipname() {
            return vipname;
        }

        public String getPrice() {
            return price;
        }

        public String getLevel() {
            return level;
        }
    }
}
