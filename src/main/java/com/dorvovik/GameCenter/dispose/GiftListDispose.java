/*
 * Splits gift entries for recommended games into installed and not-installed groups, shows them in
 * a vertical list and names each group's header. switchGifts returns at most two groups, installed
 * first. floatTextStr relies on that order, labelling position 0 installed and position 1
 * recommended. A single group is labelled recommended.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.gift.GiftListAdapter;
import com.dorvovik.GameCenter.bean.AllGiftInfo;
import com.dorvovik.GameCenter.tool.AppInfoTool;

import java.util.ArrayList;
import java.util.List;

public class GiftListDispose {

    /**
     * The adapter works on the grouped list from switchGifts; it is returned so floatTextStr can
     * read its data size later.
     */
    public GiftListAdapter recyclerAdapter(Activity context, RecyclerView rv, List<List<AllGiftInfo.RecommendGameBean>> listBeen) {
        GiftListAdapter adapter = new GiftListAdapter(context, listBeen);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        return adapter;
    }

    public List<List<AllGiftInfo.RecommendGameBean>> switchGifts(Activity context, List<AllGiftInfo.RecommendGameBean> resBeens) {
        List<List<AllGiftInfo.RecommendGameBean>> listBeenList = new ArrayList<>();
        List<AllGiftInfo.RecommendGameBean> installList = new ArrayList<>();
        List<AllGiftInfo.RecommendGameBean> recommendList = new ArrayList<>();
        // Order within each group follows the input: A installed, B not installed, C installed
        // gives [[A, C], [B]].
        for (int i = 0; i < resBeens.size(); i++) {
            AllGiftInfo.RecommendGameBean resBean = resBeens.get(i);
            if (AppInfoTool.getInstance(context).gameIsInstall(resBean.getGame_packagename())) {
                installList.add(resBean);
            } else {
                recommendList.add(resBean);
            }
        }
        // Empty groups are left out, so the result has zero, one or two entries, and an empty
        // input gives an empty list.
        if (!installList.isEmpty()) {
            listBeenList.add(installList);
        }
        if (!recommendList.isEmpty()) {
            listBeenList.add(recommendList);
        }
        return listBeenList;
    }

    public String floatTextStr(Activity context, GiftListAdapter adapter, int position) {
        String flagStr=null;
        // Returns null when the adapter holds no groups or when position is above 1.
        if (adapter.getDatas().size() == 1) {
            flagStr = context.getString(R.string.recommend_game);
        } else if (adapter.getDatas().size()>1){
            if (position == 0) {
                flagStr = context.getString(R.string.install_game);
            } else if (position == 1) {
                flagStr = context.getString(R.string.recommend_game);
            }
        }
        return flagStr;
    }
}
