/*
 * Shows the user's own entries in a list. onCreateView inflates the layout into a field, and
 * initView hands it to the superclass. initData builds the adapter through a MyinDispose with an
 * empty list, and observer passes each incoming object together with that adapter to the
 * superclass. The refresh, click and event hooks do nothing.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.treasure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.treasure.MyinAdapter;
import com.dorvovik.GameCenter.dispose.MyinDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;

import java.util.ArrayList;

/**
 * 宝箱 - 我的界面fragment
 */

public class MyinFragment extends BaseTabFragment {

    private View view;
    private MyinAdapter adapter;
    private MyinDispose dispose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored before the superclass call so that initView has it to hand on.
        view = inflater.inflate(R.layout.frag_trea_myin, container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initData() {

        dispose = new MyinDispose();
        // Starts empty and is filled only through observer.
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
