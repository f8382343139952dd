/*
 * Converts search results to GameInfo items and shows them in a vertical game list with gray
 * dividers. recyclerAdapter calls changeToGameinfo, so the adapter receives a new list rather than
 * the search beans.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.bean.SearchInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchDispose {
    public GameVerticalAdapter recyclerAdapter(Activity context, RecyclerView rv, List<SearchInfo.GamelistBean> listBeen, String flag) {
        // The adapter holds this converted list, so later edits to listBeen do not reach it.
        List<GameInfo> changeList=changeToGameinfo(listBeen);
        GameVerticalAdapter adapter = new GameVerticalAdapter(context, changeList, flag);
        // The anonymous layout manager turns off horizontal scrolling; vertical scrolling stays
        // on.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // As in the other list setups, each call adds another divider to the view.
        rv.addItemDecoration(new RecycleItemDecoration(context, 0, (int) context.getResources().getDimension(R.dimen.Include_Line_Size2), context.getResources().getColor(R.color.gray_d8), true));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * Produces one GameInfo per entry, in the same order. An empty input gives an empty list.
     */
    public List<GameInfo> changeToGameinfo(List<SearchInfo.GamelistBean> listBeen) {
        List<GameInfo> list=new ArrayList<GameInfo>();
        for (int i = 0; i <listBeen.size() ; i++) {
            SearchInfo.GamelistBean gamelistBean = listBeen.get(i);
            GameInfo gameInfo=new GameInfo();
            // Nine fields are copied; any other GameInfo field keeps whatever value a new GameInfo
            // starts with.
            gameInfo.setIndex(gamelistBean.getIndex());
            gameInfo.setGame_id(gamelistBean.getGame_id());
            gameInfo.setGame_name(gamelistBean.getGame_name());
            gameInfo.setGame_ver(gamelistBean.getGame_ver());
            gameInfo.setGame_size(gamelistBean.getGame_size());
            gameInfo.setGame_ico(gamelistBean.getGame_ico());
            gameInfo.setGame_type(gamelistBean.getGame_type());
            gameInfo.setGame_downurl(gamelistBean.getGame_downurl());
            gameInfo.setGame_packagename(gamelistBean.getGame_packagename());
            list.add(gameInfo);
        }
        return list;
    }
}
