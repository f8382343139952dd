/*
 * Pages game entries from the server into a recycler list and fetches the next page when the user
 * scrolls to the bottom. initData builds the adapter and requests page 0. refresh posts page,
 * index and type, then turns the reply into a message. The handler appends the entries, advances
 * page and clears isLoading. The scroll listener starts another refresh only while no load is
 * running and the list is not marked ended. If the first load fails, the empty text is shown; a
 * later failure shows a toast instead.
 */
package com.dorvovik.GameCenter.fragment.tab_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.dispose.TabGameListDispose;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.FootRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TabGamelistFragment extends BaseTabFragment{
    protected NestedScrollView scrollView;
    protected FootRefreshRecyclerView recyclerView;
    protected View view;
    protected TextView emptyText;
    protected TabGameListDispose dispose;
    /**
     * Every message code ends by hiding emptyText and clearing isLoading, which lets the scroll
     * listener request again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_GAME:
                    int position = gameVerticalAdapter.getItemCount();//新数据插入的起始位置
                    gameVerticalAdapter.addDatas((List<GameInfo>) msg.obj);
                    // The first batch attaches the adapter instead of notifying an insert. If that
                    // batch holds fewer than 10 entries, for example 7, the list is marked ended
                    // and scrolling requests nothing more.
                    if (page == 0) {
                        if (gameVerticalAdapter.getDatas().size() < 10) {
                            recyclerView.setEnd(true);
                            recyclerView.notifyMoreFinish();
                        }
                        recyclerView.setAdapter(gameVerticalAdapter);
                    } else {
                        recyclerView.notifyMoreFinish();//通知加载完成
                        // Later batches announce only the new range: with 20 entries shown and 10
                        // arriving, items 20 to 29 are inserted.
                        gameVerticalAdapter.notifyItemRangeInserted(position, ((List<GameInfo>) msg.obj).size());
                        recyclerView.setEnd(false);
                    }
                    // page counts the batches that arrived, so the next request asks for the
                    // following page; NOT_MORE and NOT_INTERNET leave it unchanged.
                    page++;
                    break;
                case NOT_MORE:
                    Toast.makeText(activity, activity.getResources().getString(R.string.not_any_more), Toast.LENGTH_SHORT).show();
                    recyclerView.setEnd(true);//标志结束
                    recyclerView.notifyMoreFinish();//通知加载完成
                    break;
                case NOT_INTERNET:
                    Toast.makeText(activity, activity.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                    recyclerView.notifyMoreFinish();//通知加载完成
                    break;
            }
            emptyText.setVisibility(View.GONE);
            isLoading = false;
        }
    };
    protected int page;
    protected boolean isLoading;
    /**
     * Stays true until a request first succeeds, and decides whether a failure shows the empty
     * text or a toast.
     */
    protected boolean isFirst;
    protected GameVerticalAdapter gameVerticalAdapter;
    /**
     * Sent with every request; subclasses replace type to change what the request asks for.
     */
    protected String index = "0";
    protected String type = "-1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_tab_gamelist, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
        recyclerView = (FootRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        return view;
    }

    @Override
    protected void initData() {
        dispose = new TabGameListDispose();
        gameVerticalAdapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<GameInfo>(), "game_categ");
        page = 0;
        isFirst = true;
        refresh();
    }

    @Override
    protected void initEvent() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when scrollY reaches the scroll view's full range: a 3000px list in a
                // 1200px scroll view triggers at scrollY 1800. isLoading is set before the request
                // so that further scroll events don't start a second one.
                if (recyclerView.getMeasuredHeight() - scrollView.getMeasuredHeight() == scrollY && !isLoading && !recyclerView.isEnd()) {
                    isLoading = true;
                    refresh();
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // Each request gets its own message, and only one of the success or failure paths sends
        // it, so it is never sent twice.
        final Message message = Message.obtain();
        OkhttpTool.getInstance(activity).add("page", page + "").add("index", index).add("type", type).post("getgameindexnew.php", new OkhttpTool.OkCallback() {
            @Override
            public void success(String result) {
                List<GameInfo> gameInfos = JsonTool.gsonList(result, GameInfo.class);
                // An empty reply means the server has no more pages, so the list is marked ended
                // rather than extended.
                if (gameInfos.isEmpty()) {
                    message.what = NOT_MORE;
                } else {
                    message.what = LOAD_GAME;
                    message.obj = gameInfos;
                }
                handler.sendMessage(message);
                isFirst=false;
            }

            @Override
            public void failure(String code, String msg) {
                // The failure callback touches views, so it moves to the UI thread first.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirst){
                            emptyText.setVisibility(View.VISIBLE);
                        }else {
                            message.what = NOT_INTERNET;
                            handler.sendMessage(message);
                        }
                        DialogTool.getInstance().init(activity).delayDismiss();
                    }
                });
            }
        });
    }
    @Override
    public void onDestroy() {
        // Unregisters the download callback of each row's download button before the fragment is
        // destroyed.
        for (int i = 0; i < gameVerticalAdapter.getDatas().size(); i++) {
            View child = recyclerView.getLayoutManager().getChildAt(i);
            GameVerticalAdapter.ViewHolder holder = (GameVerticalAdapter.ViewHolder) recyclerView.getChildViewHolder(child);
            DownloadTool.getInstance(activity).removeDownloadBack(holder.downloadBtn);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
