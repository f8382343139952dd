/*
 * Shows the user's own gifts in a list. onCreateView inflates the layout into a field, and
 * initView hands it to the superclass. initData builds the adapter through a MyGiftDispose with an
 * empty list, and observer passes each incoming object together with that adapter to the
 * superclass. The refresh, click and event hooks do nothing.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.gift.MyGiftAdapter;
import com.dorvovik.GameCenter.dispose.MyGiftDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;

import java.util.ArrayList;

public class MyGiftListFragment extends BaseTabFragment {

    private View view;

    private MyGiftAdapter adapter;
    private MyGiftDispose dispose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored before the superclass call because initView returns it through super.initView.
        view = inflater.inflate(R.layout.frag_gift_mygiftlist, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initData() {

        dispose = new MyGiftDispose();
        // Starts empty and is filled only through observer, which passes this field along.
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
        super.observer(object, adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
