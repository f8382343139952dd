/*
 * Shows the BT game list from one request to getnonintermodalgame.php, with no paging. refresh
 * shows the loading dialog and posts the request. Both callbacks switch to the UI thread before
 * touching views: success builds a new BtGameAdapter, and failure shows the no-data layout. Both
 * end by dismissing the dialog.
 */
package com.dorvovik.GameCenter.activity.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.game.BtGameAdapter;
import com.dorvovik.GameCenter.bean.BtGameInfo;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class BtGameActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_private_server);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        initNodataView();

        recyclerView = (RecyclerView) findViewById(R.id.title_recyler);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        titleCenterText.setText(getResources().getString(R.string.bt_game));

        // The layout manager refuses vertical scrolling, so the RecyclerView does not scroll its
        // own content.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), false));

        // The first load runs as soon as the views are configured.
        refresh();
    }

    @Override
    protected void refresh() {
        DialogTool.getInstance().init(activity).show();
        OkhttpTool.getInstance(activity).post("getnonintermodalgame.php", new OkhttpTool.OkCallback() {
            @Override
            public void success(final String data) {
                // The callback's thread is not assumed, so list parsing and view updates are moved
                // onto the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<BtGameInfo> gameinfos = JsonTool.gsonList(data, BtGameInfo.class);

                        // Each successful refresh builds a new adapter, tagged "game_bt", that
                        // replaces the previous one.
                        BtGameAdapter btgAdapter = new BtGameAdapter(activity, gameinfos, "game_bt");
                        recyclerView.setAdapter(btgAdapter);
                        nodataLayout.setVisibility(View.GONE);
                        DialogTool.getInstance().init(activity).delayDismiss();
                    }
                });
            }

            @Override
            public void failure(String code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the existing list and adapter are left as they are, and only
                        // the no-data layout is shown over them.
                        nodataLayout.setVisibility(View.VISIBLE);
                        DialogTool.getInstance().init(activity).delayDismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();

                break;
        }
    }
}
