/*
 * Attaches a vertical list of the user's gifts, with gray dividers, to the given RecyclerView and
 * returns the adapter so the caller can update its data.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.gift.MyGiftAdapter;
import com.dorvovik.GameCenter.bean.MyGiftInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class MyGiftDispose {
    public MyGiftAdapter recyclerAdapter(Activity context, RecyclerView rv, List<MyGiftInfo> listBeen) {
        MyGiftAdapter adapter=new MyGiftAdapter(context,listBeen);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The divider is added on every call; reuse of the same RecyclerView stacks dividers.
        rv.addItemDecoration(new RecycleItemDecoration(context,0,(int) context.getResources().getDimension(R.dimen.Include_Line_Size2),context.getResources().getColor(R.color.gray_d8),true ));
        rv.setAdapter(adapter);
        return adapter;
    }
}
