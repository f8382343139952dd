/*
 * Lists download tasks in a RecyclerView and lets the user cancel them. The layout is inflated
 * into the view field before delegating to the base class, and initView hands that same field on,
 * so it relies on the inflate having happened first. initData builds the adapter through
 * DownloadManagerDispose with this fragment as cancel listener, and onResume asks the dispose to
 * refresh the list each time the tab returns.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.download_manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.game.DownloadManagerAdapter;
import com.dorvovik.GameCenter.bean.DownloadBean;
import com.dorvovik.GameCenter.dispose.DownloadManagerDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;
import com.dorvovik.GameCenter.tool.DownloadTool;

public class DownloadFragment extends BaseTabFragment implements DownloadManagerAdapter.CancelDownListener {

    private View view;
    private DownloadManagerDispose dispose;
    private DownloadManagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_download_manager,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        return super.initView(view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        emptyText.setVisibility(View.GONE);
        dispose = new DownloadManagerDispose();
        // The "down_manager" tag and this fragment as CancelDownListener go to the adapter, so
        // cancel taps come back to cancelListener below.
        adapter = dispose.recyclerAdapter(activity,recyclerView,dispose.getDatas(activity),"down_manager",this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having already created dispose; the dispose decides whether the list
        // or the empty text is shown.
        dispose.notifyData(activity,recyclerView,emptyText);
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void cancelListener(DownloadBean downloadBean) {
        // Drops the task from the shared map, keyed by download URL, then removes its callback
        // and hands the cancel to its button as a failure, before the row leaves the list.
        DownloadTool.getDownMap().remove(downloadBean.getBtn().getDownUrl());
        DownloadTool.getInstance(activity).removeDownloadBack(downloadBean.getBtn());
        downloadBean.getBtn().fail(downloadBean.getBtn().getDownUrl());

        // The list is shown up front and only swapped for the empty text below if this removal
        // leaves it with no rows.
        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Rows are matched by download URL and only the first match is removed; the break keeps
        // the index valid. For example, with three rows and a match at index 1, that row goes, the
        // adapter animates index 1 away, and two rows remain.
        for (int i=0;i<adapter.getDatas().size();i++){

            if (adapter.getDatas().get(i).getBtn().getDownUrl().equals(downloadBean.getBtn().getDownUrl())){
                adapter.getDatas().remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }

        }

        if (adapter.getDatas().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

    }
}
