/*
 * Attaches a vertical order list with gray dividers to the given RecyclerView and returns the
 * adapter so the caller can change its data afterwards.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.person.MyOrderAdapter;
import com.dorvovik.GameCenter.bean.MyOrderInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class MyOrderDispose {
    public MyOrderAdapter recyclerAdapter(Activity context, RecyclerView rv, List<MyOrderInfo> listBeen) {
        MyOrderAdapter adapter=new MyOrderAdapter(context,listBeen);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The divider thickness is the Include_Line_Size2 dimension cast to int; repeated calls on
        // one view stack dividers.
        rv.addItemDecoration(new RecycleItemDecoration(context,0,(int) context.getResources().getDimension(R.dimen.Include_Line_Size2),context.getResources().getColor(R.color.gray_d8),true ));
        rv.setAdapter(adapter);
        return adapter;
    }

}
