/*
 * Shows a game's gift list, fetched by POST for the "gameId" argument. The endpoint depends on
 * whether the SDK has an account id. initData only sets up an empty adapter and divider; the fetch
 * runs from onResume, so every return to the tab refetches. On success an empty list shows the
 * empty text, while a request failure shows the no-data layout instead.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment.game_detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.gift.GiftAdapter;
import com.dorvovik.GameCenter.bean.GameDetailGiftInfo;
import com.dorvovik.GameCenter.fragment.tab_fragment.BaseTabFragment;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;

public class GameGiftFragment extends BaseTabFragment {

    private View view;
    private GiftAdapter adapter;
    /**
     * Holds the arguments with the game id; it is also passed to GiftAdapter.
     */
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bundle = getArguments();
        view = inflater.inflate(R.layout.frag_gamedetail_gift,container,false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        initNodataView(view);
        return super.initView(view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        emptyText.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        // Adds a divider whose thickness comes from Include_Line_Size2 and whose colour is
        // gray_d8.
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity,
                0,
                (int)activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8),
                true));

        // Starts empty; each successful refresh replaces the data.
        adapter = new GiftAdapter(activity,new ArrayList<>(),bundle);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void refresh() {

        DialogTool.getInstance().init(activity).show();
        String method;
        // A null or empty account id picks getgameopengiftlistnosign1.php; any other value picks
        // getgameopengiftlist1.php.
        if (!TextUtils.isEmpty(AgameSDK.getInstance(activity).getAccountId())){
            method = "getgameopengiftlist1.php";
        }else {
            method = "getgameopengiftlistnosign1.php";
        }

        // accountid is sent on both endpoints, even when it is empty.
        OkhttpTool.getInstance(activity)
                .add("accountid",AgameSDK.getInstance(activity).getAccountId())
                .add("game_id",bundle.getString("gameId",""))
                .post(method, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String result) {
                        final GameDetailGiftInfo giftInfo = JsonTool.gsonString(result,GameDetailGiftInfo.class);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On an empty gift list the recycler stays visible with no rows,
                                // and the empty text explains it.
                                adapter.setDatas(giftInfo.getGiftdata());
                                adapter.notifyDataSetChanged();
                                if (giftInfo.getGiftdata().isEmpty()){
                                    emptyText.setVisibility(View.VISIBLE);
                                }else {
                                    emptyText.setVisibility(View.GONE);
                                }

                                nodataLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                DialogTool.getInstance().init(activity).delayDismiss();
                            }
                        });
                    }

                    @Override
                    public void failure(String code, String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the list is hidden and the no-data layout shown; the
                                // code and msg are ignored.
                                nodataLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                DialogTool.getInstance().init(activity).delayDismiss();
                            }
                        });
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the only caller of refresh shown here, so the first load depends on onResume.
        refresh();
    }

    @Override
    public void onClick(View v) {

    }
}
