/*
 * Shows a paged vertical list of games, optionally filtered by a "type" and titled by a "name"
 * taken from the intent extras. Each call to postAllgame posts page, index and type to
 * getgameindexnew.php and fills a Message that the handler processes on the main thread. The
 * handler appends games, attaches the adapter on the first page and advances page. Footer loading
 * requests the next page until the list is marked ended. isFirst separates a failed first load,
 * which shows the no-data layout, from later failures, which show a toast.
 */
package com.dorvovik.GameCenter.activity.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.FootRefreshRecyclerView;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllGameActivity extends BaseActivity {
    private FootRefreshRecyclerView recyclerView;
    private GameVerticalAdapter gameVerticalAdapter;
    private String name;

    private final static int LOAD_GAME = 0;
    private final static int NOT_MORE = 1;
    private final static int NOT_INTERNET = 2;

    /**
     * Sent as the "page" parameter and increased only after a non-empty result. An empty or failed
     * reply therefore leaves it unchanged: after two loaded pages it is 2, and the next footer
     * load asks for page 2 again.
     */
    private int page = 0;
    private String index = "0";
    /**
     * Stays "-1" unless the intent carries a "type" extra. index is never changed here.
     */
    private String type = "-1";

    private boolean isFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Default title, replaced by the "name" extra when extras are present.
        name = getResources().getString(R.string.all_game);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type", "-1");
            name = extras.getString("name", getResources().getString(R.string.all_game));
        }

        setContentView(R.layout.activity_allgame);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        initNodataView();

        recyclerView = (FootRefreshRecyclerView) findViewById(R.id.title_recyler);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);

        titleCenterText.setText(name);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), false));
        // The adapter starts empty and is attached to the list only when the handler receives the
        // first page, while page is still 0.
        gameVerticalAdapter = new GameVerticalAdapter(activity, new ArrayList<>(), "");

        isFirst = true;
        // isFirst is set before the first request, so a failure of this initial load shows the
        // no-data layout instead of a toast.
        refresh();

        recyclerView.setFootLoadingListener(new FootRefreshRecyclerView.FootLoadingListener() {
            @Override
            public void footLoading(boolean isEnd) {
                if (!isEnd) postAllgame();
            }
        });
    }

    @Override
    protected void refresh() {
        DialogTool.getInstance().init(activity).show();
        postAllgame();
    }

    private void postAllgame() {
        // A new Message is taken for each request and filled inside the callback. It is then
        // handed to the handler, which is bound to the main thread.
        final Message msg = Message.obtain();
        OkhttpTool.getInstance(activity)
                .add("page", page + "")
                .add("index", index)
                .add("type", type)
                .post("getgameindexnew.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                        List<GameInfo> games = JsonTool.gsonList(data, GameInfo.class);

                        // An empty list means no more games and carries no payload.
                        if (games.isEmpty()) {
                            msg.what = NOT_MORE;
                        } else {
                            msg.what = LOAD_GAME;
                            msg.obj = games;
                        }
                        handler.sendMessage(msg);

                        // Cleared only after a success, so failures before any success keep
                        // showing the no-data layout.
                        isFirst = false;
                    }

                    @Override
                    public void failure(String code, String message) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFirst) {
                                    nodataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    msg.what = NOT_INTERNET;
                                    handler.sendMessage(msg);
                                }

                                DialogTool.getInstance().init(activity).delayDismiss();
                            }
                        });
                    }
                });
    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_GAME:
                    gameVerticalAdapter.addDatas((List<GameInfo>) msg.obj);
                    // The first page attaches the adapter. Later pages end the footer loading
                    // state and redraw the already attached adapter.
                    if (page == 0) recyclerView.setAdapter(gameVerticalAdapter);
                    else {
                        recyclerView.notifyMoreFinish();
                        gameVerticalAdapter.notifyDataSetChanged();
                    }

                    page++;
                    // A loaded page clears the end flag so that footer loading can fetch again.
                    // NOT_MORE sets the flag.
                    recyclerView.setEnd(false);
                    break;
                case NOT_MORE:
                    Toast.makeText(activity, getResources().getString(R.string.not_any_more), Toast.LENGTH_SHORT).show();
                    recyclerView.setEnd(true);
                    recyclerView.notifyMoreFinish();
                    gameVerticalAdapter.notifyDataSetChanged();
                    break;
                case NOT_INTERNET:
                    Toast.makeText(activity, getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                    recyclerView.notifyMoreFinish();
                    gameVerticalAdapter.notifyDataSetChanged();
                    break;
            }

            // Every handled message hides the no-data layout and dismisses the loading dialog,
            // whatever its outcome.
            nodataLayout.setVisibility(View.GONE);
            DialogTool.getInstance().init(activity).delayDismiss();
        }
    };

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
