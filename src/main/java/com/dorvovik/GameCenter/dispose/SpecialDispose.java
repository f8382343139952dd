/*
 * Attaches a vertical list with gray dividers, using the same MyinAdapter and MyinInfo types as
 * MyinDispose, and returns the adapter for later updates.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.treasure.MyinAdapter;
import com.dorvovik.GameCenter.bean.MyinInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class SpecialDispose {
    public MyinAdapter recyclerAdapter(Activity context, RecyclerView rv, List<MyinInfo> listBeen) {
        MyinAdapter adapter = new MyinAdapter(context, listBeen);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Repeated calls on the same RecyclerView stack another divider each time.
        rv.addItemDecoration(new RecycleItemDecoration(context, 0, (int) context.getResources().getDimension(R.dimen.Include_Line_Size2), context.getResources().getColor(R.color.gray_d8), true));
        rv.setAdapter(adapter);
        return adapter;
    }
}
