/*
 * Attaches a vertical message list with gray dividers to the given RecyclerView and returns the
 * adapter so the caller can update its data.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.person.MsgAdapter;
import com.dorvovik.GameCenter.bean.MsgInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class MsgDispose {
    public MsgAdapter recyclerAdapter(Activity context, RecyclerView rv, List<MsgInfo> listBeen) {
        MsgAdapter adapter=new MsgAdapter(context,listBeen);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Decorations accumulate on a RecyclerView, so calling this twice on one view doubles the
        // dividers.
        rv.addItemDecoration(new RecycleItemDecoration(context,0,(int) context.getResources().getDimension(R.dimen.Include_Line_Size2),context.getResources().getColor(R.color.gray_d8),true ));
        rv.setAdapter(adapter);
        return adapter;
    }
}
