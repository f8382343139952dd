/*
 * Builds the game home screen under one scroll view: a looping ad banner, a new-games strip with a
 * special-topic image, and a paged list of all games. refresh sends the banner, new-game and
 * all-games requests, and each answer is handled on the UI thread by matching its method name; the
 * new-game answer then sends the special-topic request. All-games pages go through the handler,
 * which appends them, advances page and clears isLoading, while the scroll listener sets isLoading
 * and asks for the next page near the bottom. The banner timer posts to the same handler, and the
 * page-change listener wraps the padded pager back onto real items.
 */
package com.dorvovik.GameCenter.fragment.main_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.game.AllGameActivity;
import com.dorvovik.GameCenter.activity.game.BtGameActivity;
import com.dorvovik.GameCenter.activity.game.GameCategoryActivity;
import com.dorvovik.GameCenter.activity.game.PayActivity;
import com.dorvovik.GameCenter.activity.game.SearchActivity;
import com.dorvovik.GameCenter.activity.game.setting.DownloadManagerActivity;
import com.dorvovik.GameCenter.activity.game.setting.SettingActivity;
import com.dorvovik.GameCenter.adapter.pager.GameAdvAdapter;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.AdvGameInfo;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.bean.SpecialInfo;
import com.dorvovik.GameCenter.dispose.GameFragDispose;
import com.dorvovik.GameCenter.fragment.BaseFragment;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.HttpTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.tool.WebviewTool;
import com.dorvovik.GameCenter.view.FootRefreshRecyclerView;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GameFragment extends BaseFragment {

    private static final String TAG = "GameFragment";
    private View gameView; //主界面游戏界面
    private LinearLayout titleLayout; //标题布局
    private ImageView titleLeft; //布局左侧按钮
    private RelativeLayout titleCenter; //布局中间按钮
    private ImageView titleRight; //布局右侧按钮
    private NestedScrollView scrollView; //游戏界面的整体滚动布局
    private LinearLayout scrollLayout; //滚动的布局
    private ViewPager advPager; //广告栏
    private LinearLayout docLayout; //广告栏下方的点的容器
    private Button btgameBtn,categoryBtn,rebateBtn,payBtn;//变态游戏、游戏分类、游戏返利、充值中心按钮
    private LinearLayout loadMoreLayout; //加载更多的动画布局
    private RecyclerView newUpRecycler; //新品的recyclerView
    private FootRefreshRecyclerView allGameRecycler; //全部游戏的recyclerView
    private GameVerticalAdapter gameVerticalAdapter; //游戏列表的adapter
    private ImageView specialImg; //专题图片
    private GameFragDispose dispose; //游戏界面的工具类
    private List<Button> docButtons; //广告栏下方的点集合
    private List<AdvGameInfo> playGameInfos; //广告栏的集合
    /**
     * Null until the first banner answer builds the banner, so it also serves as the flag that
     * builds the banner only once; onDestroyView cancels it and sets it back to null.
     */
    private Timer advTimer;

    private boolean isLoading; //是否正在加载中(防止多次重复发送网络请求)
    /**
     * Count of all-games pages already shown, sent with every request; only the LOAD_GAME case
     * advances it, and its value 0 tells that case to attach the adapter.
     */
    private int page = 0; //当前页数
    /**
     * index and type are sent unchanged with every request, along with page.
     */
    private String index = "0"; //游戏首页参数
    private String type = "-1"; //游戏推荐参数
    private boolean isFirst; //是否第一次进入

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // gameView must be set here, before the base call, because initView looks up every child
        // in it and returns it as the fragment's view.
        gameView = inflater.inflate(R.layout.frag_game, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        titleLayout = gameView.findViewById(R.id.title_layout);
        // Inflating with titleLayout as root attaches the title bar into titleLayout and returns
        // that root, so the three title views are found inside it.
        View titlebarView = View.inflate(activity, R.layout.includ_game_titlebar, titleLayout);
        titleLeft = titlebarView.findViewById(R.id.title_left);
        titleCenter = titlebarView.findViewById(R.id.title_center);
        titleRight = titlebarView.findViewById(R.id.title_right);
        scrollView = gameView.findViewById(R.id.scrollView);
        scrollLayout = gameView.findViewById(R.id.scrollLayout);
        advPager = gameView.findViewById(R.id.adv_pager);
        docLayout = gameView.findViewById(R.id.doc_layout);
        btgameBtn = gameView.findViewById(R.id.btn_btgame);
        categoryBtn = gameView.findViewById(R.id.btn_category);
        rebateBtn = gameView.findViewById(R.id.btn_rebate);
        payBtn = gameView.findViewById(R.id.btn_pay);
        loadMoreLayout = gameView.findViewById(R.id.linear_layout);
        newUpRecycler = gameView.findViewById(R.id.newup_recycler);
        allGameRecycler = gameView.findViewById(R.id.allgame_recyler);
        specialImg = gameView.findViewById(R.id.specialImg);

        initNodataView(gameView);

        return gameView;
    }

    @Override
    protected void initData() {
        //设置标题
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/8);
        titleLayout.setLayoutParams(params);
        dispose = new GameFragDispose();
        //全部游戏布局的初始化
        allGameRecycler.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        allGameRecycler.addItemDecoration(new RecycleItemDecoration(activity, 0,
                (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), false));
        // The adapter starts empty and is attached to the recycler only when the first page
        // arrives in the handler's LOAD_GAME case.
        gameVerticalAdapter = new GameVerticalAdapter(activity, new ArrayList<GameInfo>(), "game_frag");
        isFirst = true;

        refresh();
    }

    @Override
    protected void refresh() {
        //加载加载弹框
        DialogTool.getInstance().init(activity).show();
        //1广告图片 2新游 3全部游戏
        postHttp("getindexad1.php");
        // The three answers may arrive in any order, since each one is handled by its own branch
        // in postHttp.
        postHttp(HttpTool.NEW_GAME_METHOD);
        postHttp("getgameindexnew.php");
    }

    /**
     * Every method receives page, index and type, not only the paged list. Success and failure
     * both switch to the UI thread before touching views, and the captured method string picks the
     * branch.
     */
    private void postHttp(final String method) {
        OkhttpTool.getInstance(activity)
            .add("page", ""+page)
            .add("index", index)
            .add("type", type)
            .post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(final String json) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(method.equals("getindexad1.php")) {
                            // The banner is built once per view. A later refresh neither rebuilds the
                            // pager nor starts a second timer.
                            if(advTimer == null) {
                                List<AdvGameInfo> advGameInfos = dispose.gameAdvpager(json);
                                docButtons = dispose.addAdvDoc(activity, docLayout, advGameInfos);
                                // The page listener treats this list as the real ads with one
                                // extra page at each end, which is why the pager starts on item 1.
                                playGameInfos = dispose.addStartAndEnd(advGameInfos);
                                advPager.setAdapter(new GameAdvAdapter(activity, playGameInfos));
                                // A limit equal to the page count keeps every banner page alive,
                                // so wrapping around never rebuilds a page.
                                advPager.setOffscreenPageLimit(playGameInfos.size());
                                advPager.setCurrentItem(1, false);
                                // The timer's PLAY_ADV messages reach the handler, which moves the
                                // pager to msg.arg1; keeping the Timer lets onDestroyView cancel
                                // it.
                                advTimer = dispose.playAdv(handler, playGameInfos.size(), 5000);
                            }
                        } else if(method.equals(HttpTool.NEW_GAME_METHOD)){
                            List<GameInfo> newGameInfos = JsonTool.gsonList(json, GameInfo.class);
                            dispose.addGameVerticalLayout(activity, newUpRecycler, newGameInfos, "game_frag");
                            // The special-topic request is sent only after the new-game answer
                            // succeeds, so a failed new-game request also leaves the special image
                            // empty.
                            postHttp("getspecial.php");
                        }else if(method.equals("getspecial.php")){
                            List<SpecialInfo> specialInfos = JsonTool.gsonList(json, SpecialInfo.class);
                            // Only the first special entry is shown; with none there is nothing to show.
                            if(specialInfos.isEmpty()) return;
                            SpecialInfo specialInfo = specialInfos.get(0);
                            dispose.getSpecialView(activity, specialImg, specialInfo);
                            // The image height is 22 percent of height, cast down to an int; with
                            // a height of 1920 it is 422 pixels.
                            specialImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    (int)(height * 0.22)));
                        } else if(method.equals("getgameindexnew.php")) {
                            nodataLayout.setVisibility(View.GONE);
                            loadMoreLayout.setVisibility(View.VISIBLE);
                            List<GameInfo> gsonList = JsonTool.gsonList(json, GameInfo.class);
                            Message msg = Message.obtain();
                            // An empty page means the list has ended. The message goes through the
                            // handler even though this code already runs on the UI thread, so
                            // every page outcome shares the handler's tail that hides the no-data
                            // view and clears isLoading.
                            if(gsonList.isEmpty()) msg.what = NOT_MORE;
                            else {
                                msg.what = LOAD_GAME;
                                msg.obj = gsonList;
                            }
                            handler.sendMessage(msg);
                            isFirst = false;

                            DialogTool.getInstance().init(activity).delayDismiss();
                        }
                    }
                });

            }

            @Override
            public void failure(final String code, final String msg) {
                LogTool.e(TAG, code + " -- " + msg);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                        // Any failed request shows the no-data view, including the banner and
                        // special-topic ones, but only a failed page clears isLoading.
                        nodataLayout.setVisibility(View.VISIBLE);
                        loadMoreLayout.setVisibility(View.GONE);
                        // A failed page lets the scroll listener ask for it again.
                        if(method.equals("getgameindexnew.php")) isLoading = false;

                        DialogTool.getInstance().init(activity).delayDismiss();
                    }
                });

            }
        });
    }

    /**
     * The handler's switch reads these codes next to GameFragDispose.PLAY_ADV.
     */
    private final static int LOAD_GAME = 1;
    private final static int NOT_MORE = 2;
    private final static int NOT_INTERNET = 3;
    /**
     * Runs on the main thread. Every page message ends by hiding the no-data view and clearing
     * isLoading, which lets the scroll listener request again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GameFragDispose.PLAY_ADV: //广告栏切换
                    advPager.setCurrentItem(msg.arg1);
                    // A banner turn is no page answer: the no-data view and isLoading stay as they are.
                    return;
                case LOAD_GAME: //更新游戏数据
                    gameVerticalAdapter.addDatas((List<GameInfo>) (msg.obj));
                    // Tracing the first answer: page is 0, so the adapter is attached and page
                    // becomes 1, and the next scroll request sends page=1. On later pages the
                    // recycler is told that loading has finished and the adapter redraws.
                    if(page == 0)
                        allGameRecycler.setAdapter(gameVerticalAdapter);
                    else {
                        allGameRecycler.notifyMoreFinish();
                        gameVerticalAdapter.notifyDataSetChanged();
                    }
                    page++;
                    // Clearing the end flag lets the scroll listener ask for another page.
                    allGameRecycler.setEnd(false);
                    break;
                case NOT_MORE: //没有更多游戏
                    Toast.makeText(activity, activity.getResources().getString(R.string.not_any_more), Toast.LENGTH_SHORT).show();
                    // Setting the end flag stops the scroll listener from sending more page
                    // requests until a later LOAD_GAME clears it.
                    allGameRecycler.setEnd(true);
                    allGameRecycler.notifyMoreFinish();
                    gameVerticalAdapter.notifyDataSetChanged();
                    break;
                case NOT_INTERNET: //网络不可用
                    Toast.makeText(activity, activity.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                    allGameRecycler.notifyMoreFinish();
                    gameVerticalAdapter.notifyDataSetChanged();
                    break;
            }

            nodataLayout.setVisibility(View.GONE);
            isLoading = false;
        }
    };

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        titleCenter.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        btgameBtn.setOnClickListener(this);
        categoryBtn.setOnClickListener(this);
        rebateBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        gameView.findViewById(R.id.allgame_title).setOnClickListener(this);

        //广告栏自动切换监听
        advPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int selectedPosition;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Wrapping and dot updates wait for the idle state, so the jump to the twin page
                // happens after the swipe settles and cannot be seen. Every dot is reset before
                // one is lit.
                if(state == ViewPager.SCROLL_STATE_IDLE) {
                    for (int i = 0; i < docButtons.size(); i++) {
                        docButtons.get(i).setBackgroundResource(R.drawable.adv_doc_normal);
                    }

                    // With 3 real ads, playGameInfos holds 5 pages, numbered 0 to 4. Settling on 0
                    // jumps to 3 and lights dot 2. Settling on 4 jumps to 1 and lights dot 0.
                    // Settling on 2 lights dot 1, which is selectedPosition minus 1.
                    if(selectedPosition == 0) {
                        advPager.setCurrentItem(playGameInfos.size() - 2, false);
                        docButtons.get(playGameInfos.size()-3).setBackgroundResource(R.drawable.adv_doc_select);
                    } else if(selectedPosition == playGameInfos.size() -1) {
                        advPager.setCurrentItem(1, false);
                        docButtons.get(0).setBackgroundResource(R.drawable.adv_doc_select);
                    } else {
                        docButtons.get(selectedPosition-1).setBackgroundResource(R.drawable.adv_doc_select);
                    }

                    dispose.setPosition(selectedPosition);
                }
            }
        });

        //游戏滚动监听，用于加载更多游戏
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A page is requested once scrollY passes the content height minus height; with
                // content 5000 and height 1920, that happens past 3080. isLoading stops duplicate
                // requests while one is pending, and isEnd stops requests after the last page.
                if (scrollLayout.getMeasuredHeight() - height< scrollY && !isLoading && !allGameRecycler.isEnd()) {
                    isLoading = true;
                    postHttp("getgameindexnew.php");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The banner timer ends with the view it turns; a new view builds its banner and timer again.
        if(advTimer != null) advTimer.cancel();
        advTimer = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left: //跳转到设置页面
                toActivity(activity, SettingActivity.class, false,
                        R.anim.activity_right_in, R.anim.activity_left_out);
                break;
            case R.id.title_center: //跳转到搜索界面
                toActivity(activity, SearchActivity.class, false,
                        R.anim.activity_right_in, R.anim.activity_left_out);
                break;
            case R.id.title_right: //跳转到下载管理
                toActivity(activity, DownloadManagerActivity.class, false,
                        R.anim.activity_right_in, R.anim.activity_left_out);
                break;
            case R.id.btn_btgame: //跳转到变态游戏
                toActivity(activity, BtGameActivity.class, false);
                break;
            case R.id.btn_category:
                toActivity(activity, GameCategoryActivity.class, false,
                        R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            case R.id.allgame_title: //跳转到全部游戏
                toActivity(activity, AllGameActivity.class, false,
                        R.anim.activity_right_in, R.anim.activity_left_out);
                break;
            case R.id.btn_rebate:
                // The rebate button opens a web view instead of an activity.
                WebviewTool.toRebateWebview(activity);
                break;
            case R.id.btn_pay:
                // A non-empty account id counts as logged in and opens payment directly. Otherwise
                // the SDK login runs first, and payment opens only when the login callback reports
                // status "0"; any other status does nothing.
                if(!TextUtils.isEmpty(AgameSDK.getInstance(activity).getAccountId()))
                    toActivity(activity, PayActivity.class, false,
                            R.anim.activity_right_in,R.anim.activity_left_out);
                else AgameSDK.getInstance(activity).loginSDK(activity, "", new AgameSDK.Callback.loginBack() {
                    @Override
                    public void callback(String status, String msg, String key, String id) {
                        if("0".equals(status)) {
                            toActivity(activity, PayActivity.class, false,
                                    R.anim.activity_right_in,R.anim.activity_left_out);
                        }
                    }
                });
                break;
        }
    }
}
