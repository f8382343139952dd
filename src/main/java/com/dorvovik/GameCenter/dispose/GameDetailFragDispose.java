/*
 * Splits a '|'-separated image URL string into a list in the same order; an empty input gives a
 * list holding one empty string, and trailing separators add nothing.
 */
package com.dorvovik.GameCenter.dispose;

import java.util.ArrayList;
import java.util.List;

public class GameDetailFragDispose {

    // 转换游戏详情图片的url地址
    public List<String> switchGameImgUrl(String images) {
        List<String> datas = new ArrayList<>();
        String[] urls = images.split("\\|");
        for (String url : urls) {
            datas.add(url);
        }
        return datas;
    }
}
