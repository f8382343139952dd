/*
 * Sets up a vertical mission list with a thin gray divider under each item. The flag string is
 * passed unchanged to the adapter, and the three public tag constants supply values for it.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.integral.IntegralTabAdapter;
import com.dorvovik.GameCenter.bean.CompleteMissionInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class IntegralTabDispose {
    public static final String complete_tag="complete";
    public static final String no_complete_tag="no_complete";
    public static final String new_mission_tag="new_mission";
    public IntegralTabAdapter recyclerAdapter(Activity context, RecyclerView rv, List<CompleteMissionInfo> listBeen, String flag) {
        IntegralTabAdapter adapter=new IntegralTabAdapter(context,listBeen,flag);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each call adds another decoration, so reusing the same RecyclerView draws extra
        // dividers. Line thickness is the Include_Line_Size2 dimension, truncated to whole pixels.
        rv.addItemDecoration(new RecycleItemDecoration(context,0,(int) context.getResources().getDimension(R.dimen.Include_Line_Size2),context.getResources().getColor(R.color.gray_d8),true ));
        rv.setAdapter(adapter);
        return adapter;
    }
}
