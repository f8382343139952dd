/*
 * Shows the games of one special topic, identified by the sp_id extra of the starting intent.
 * initData reads the id, sets the title and a non-scrolling vertical list with divider decoration,
 * then calls refresh. refresh posts the id to getspecialinfo1.php and builds a new
 * SpecialGameAdapter from the parsed SpecialGameInfo, or shows the no-data view on failure.
 */
package com.dorvovik.GameCenter.activity.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.game.SpecialGameAdapter;
import com.dorvovik.GameCenter.bean.SpecialGameInfo;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

public class SpecialActivity extends BaseActivity {

    private RecyclerView recyclerView;

    /**
     * The topic id sent with each request; it is set once in initData.
     */
    private String sp_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_special);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        initNodataView();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {

        //传递值
        sp_id = getIntent().getExtras().getString("sp_id","");

        // sp_id falls back to "" when the extra is absent. Only the back arrow's visibility is
        // changed here; the title text is set on the inherited title view.
        titleLeft.setVisibility(View.VISIBLE);
        titleCenterText.setText(activity.getString(R.string.special_game));

        // Vertical scrolling is turned off, so the list does not scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each item gets a decoration built from the Include_Line_Size2 dimension, truncated to
        // whole pixels by the int cast, and from the gray_d8 color.
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity,0,
                (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),activity.getResources().getColor(R.color.gray_d8),false));

        refresh();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
             OkhttpTool.getInstance(activity)
                     .add("sp_id",sp_id)
                     .post("getspecialinfo1.php",
                new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String result) {
                        final SpecialGameInfo specialGameInfo = JsonTool.gsonString(result,SpecialGameInfo.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new adapter is made on each successful answer and set on the
                                // list, so the old one is dropped rather than updated.
                                SpecialGameAdapter adapter = new SpecialGameAdapter(activity,specialGameInfo.getGamelist(),"game_special");
                                recyclerView.setAdapter(adapter);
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
                                // Failure shows the no-data view but leaves any list already set
                                // in place.
                                nodataLayout.setVisibility(View.VISIBLE);
                                DialogTool.getInstance().init(activity).delayDismiss();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left :
                back();
                break;
        }
    }
}
