/*
 * Shows the download entries returned by DownloadManagerDispose.changeDatas, toggling between the
 * empty text and the list. initData loads once and creates the adapter only when there is data.
 * onResume reloads the data every time and either builds the adapter late or swaps in the new
 * list. The cancel and click hooks do nothing here.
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

import java.util.List;

public class UpdateFragment extends BaseTabFragment implements DownloadManagerAdapter.CancelDownListener {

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

        dispose = new DownloadManagerDispose();
        // An empty result shows only the empty text and leaves adapter null; onResume creates it
        // later once data appears.
        List<DownloadBean> data = dispose.changeDatas(activity);

        if (data.isEmpty()){
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {

            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Uses the "update_manager" tag, where DownloadFragment uses "down_manager", with this
            // fragment as cancel listener.
            adapter = dispose.recyclerAdapter(activity,recyclerView,data,"update_manager",this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload when initData has not yet created dispose.
        if (dispose != null){
            List<DownloadBean> data = dispose.changeDatas(activity);

            if (data.isEmpty()){
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {

                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // the adapter is only created once the list has had data
                if (adapter == null){
                    adapter = dispose.recyclerAdapter(activity,recyclerView,data,"update_manager",this);
                }else {
                    // The whole list is replaced and every row redrawn, rather than individual
                    // items being updated.
                    adapter.setDatas(data);
                    adapter.notifyDataSetChanged();
                }
            }

        }

    }

    @Override
    protected void refresh() {

    }

    @Override
    public void cancelListener(DownloadBean downloadBean) {

    }

    @Override
    public void onClick(View v) {

    }
}
