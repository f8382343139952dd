/*
 * Lists completed integral tasks. The layout is inflated into a field in onCreateView and handed
 * to the superclass in initView. initData builds an IntegralTabAdapter through an
 * IntegralTabDispose, and observer forwards each data object with that adapter to the superclass.
 * The refresh, click and event hooks are empty.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.integral.IntegralTabAdapter;
import com.dorvovik.GameCenter.dispose.IntegralTabDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;

import java.util.ArrayList;

/**
 * 已完成的任务列表反馈
 */

public class CompleteFragment extends BaseTabFragment {

    private View view;

    private IntegralTabAdapter adapter;
    private IntegralTabDispose dispose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored in a field before the superclass call so that initView can hand it on.
        view = inflater.inflate(R.layout.frag_integral_complete,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initData() {

        dispose = new IntegralTabDispose();
        // The same dispose and adapter types serve three tabs that differ in this string:
        // "complete" here, and "new_mission" and "no_complete" in the sibling fragments.
        adapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<>(), "complete");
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
