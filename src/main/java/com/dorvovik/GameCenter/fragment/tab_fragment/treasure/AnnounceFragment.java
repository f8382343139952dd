/*
 * Shows a list of announcements. The layout is inflated into a field in onCreateView and handed to
 * the superclass in initView. initData builds the adapter through an AnnounceDispose with an empty
 * list, and observer forwards each incoming object with that adapter to the superclass. The
 * refresh, click and event hooks do nothing.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.treasure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.treasure.AnnounceAdapter;
import com.dorvovik.GameCenter.dispose.AnnounceDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;

import java.util.ArrayList;

/**
 * 宝箱 - 开箱公告fragment
 */

public class AnnounceFragment extends BaseTabFragment {

    private View view;
    private AnnounceAdapter adapter;
    private AnnounceDispose dispose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored before the superclass call so that initView has it to hand on.
        view = inflater.inflate(R.layout.frag_trea_anno, container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initData() {

        dispose = new AnnounceDispose();
        // Starts empty; the rows come only from objects passed to observer.
        adapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<>());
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
