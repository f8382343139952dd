package com.dorvovik.GameCenter.tool;

public class PhoneTool {

    /**
     * 是否为手机号: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
