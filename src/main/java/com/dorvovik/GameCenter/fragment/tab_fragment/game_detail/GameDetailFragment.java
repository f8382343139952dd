/*
 * Loads one game's details, keyed by the "gameId" argument, through a POST to getgamedetails.php,
 * then fills a horizontal image strip and an introduction text. The JSON is parsed into
 * GameDetailInfo, and the host receives it through the RefreshDatas listener. A progress dialog is
 * shown for each request and dismissed on both outcomes; a failure swaps the scroll view for the
 * no-data layout. initView must find the views before initData builds the adapter and starts the
 * first load.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.game_detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.game.DetailImgsAdapter;
import com.dorvovik.GameCenter.bean.GameDetailInfo;
import com.dorvovik.GameCenter.dispose.GameDetailFragDispose;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.MyNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends BaseTabFragment{

    private View view;
    private GameDetailFragDispose dispose;
    private RecyclerView imgRecycler;
    private DetailImgsAdapter adapter;
    private TextView emptyText,introduceText;
    private MyNestedScrollView scrollView;
    private Bundle bundle;

    /**
     * Called without a null check on every successful load, so it must be set through
     * setRefreshDatas before a response arrives.
     */
    private RefreshDatas refreshDatas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments carry the game id; a missing key sends an empty game_id.
        bundle = getArguments();
        view = inflater.inflate(R.layout.frag_gamedetail_detail,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        initNodataView(view);
        emptyText = view.findViewById(R.id.empty_text);
        introduceText = view.findViewById(R.id.introduce_text);
        imgRecycler = view.findViewById(R.id.img_recycler);
        scrollView = view.findViewById(R.id.detail_scroll);
        return super.initView(view);
    }

    @Override
    protected void initEvent() {



    }

    @Override
    protected void initData() {

        imgRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        // Starts with an empty list, which is replaced once the detail response arrives.
        adapter = new DetailImgsAdapter(activity,new ArrayList<String>());
        imgRecycler.setAdapter(adapter);

        dispose = new GameDetailFragDispose();
        // initData starts the first load directly; this class does not override onResume, so it
        // does not reload on resume.
        refresh();

    }

    @Override
    protected void refresh() {

        emptyText.setVisibility(View.GONE);
        DialogTool.getInstance().init(activity).show();

        OkhttpTool.getInstance(activity)
                .add("game_id",bundle.getString("gameId",""))
                .post("getgamedetails.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String result) {
                        // The response is parsed and its image URLs split inside the callback, and
                        // every view change is posted to the main thread with runOnUiThread.
                        final GameDetailInfo info = JsonTool.gsonString(result,GameDetailInfo.class);
                        final List<String> imgUrls = dispose.switchGameImgUrl(info.getGame_pic());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The host is notified before this fragment fills its own views
                                // with the same info.
                                refreshDatas.detailDatas(info);

                                adapter.setDatas(imgUrls);
                                adapter.notifyDataSetChanged();

                                introduceText.setText(info.getGame_details());

                                nodataLayout.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                                DialogTool.getInstance().init(activity).delayDismiss();
                            }
                        });
                    }

                    @Override
                    public void failure(String code, final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure code and message are not shown; the user sees only
                                // the no-data layout.
                                nodataLayout.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                DialogTool.getInstance().init(activity).delayDismiss();
                            }
                        });
                    }
                });
    }

    public RefreshDatas getRefreshDatas() {
        return refreshDatas;
    }

    public void setRefreshDatas(RefreshDatas refreshDatas) {
        this.refreshDatas = refreshDatas;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implemented by the host to receive the full GameDetailInfo after each successful load.
     */
    public interface RefreshDatas{
        void detailDatas(GameDetailInfo data);
    }
}
