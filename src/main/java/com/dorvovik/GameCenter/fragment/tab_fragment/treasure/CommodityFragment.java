/*
 * Shows prizes in a two-column grid. Unlike its siblings, it builds its adapter and layout manager
 * itself instead of through a dispose object. initData also sets the empty-state text. observer
 * forwards each incoming object with the adapter to the superclass.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.treasure;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.treasure.TreaCommodAdapter;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;

import java.util.ArrayList;

/**
 * 宝箱 - 奖品fragment
 */

public class CommodityFragment extends BaseTabFragment {

    private View view;
    private TreaCommodAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored before the superclass call so that initView has it to hand on.
        view = inflater.inflate(R.layout.frag_trea_commodity, container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initData() {

        // Sets the text shown when the list has nothing to show.
        emptyText.setText(getResources().getString(R.string.no_treasure));
        // Two columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,2, GridLayoutManager.VERTICAL,false));
        // Created with an empty list and attached at once, so the grid exists before observer
        // delivers data.
        adapter = new TreaCommodAdapter(activity, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    public void observer(Object object) {

        super.observer(object,adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
