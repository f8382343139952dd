/*
 * Builds the announcement list: the RecyclerView gets a vertical LinearLayoutManager, a gray
 * divider and an AnnounceAdapter over the given list. The adapter is returned so the caller can
 * update it later.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.treasure.AnnounceAdapter;
import com.dorvovik.GameCenter.bean.AnnounceInfo;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class AnnounceDispose {

    public AnnounceAdapter recyclerAdapter(Activity activity, RecyclerView recyclerView, List<AnnounceInfo> datas) {
        AnnounceAdapter announceAdapter = new AnnounceAdapter(activity, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The divider height comes from a dimension resource, cut to whole pixels by the int cast.
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
        recyclerView.setAdapter(announceAdapter);
        return announceAdapter;
    }
}
