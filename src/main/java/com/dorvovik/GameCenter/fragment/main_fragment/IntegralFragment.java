/*
 * Builds the points screen: a header image that opens the lucky-dish screen for a logged-in user,
 * and a three-page tab pager of new, unfinished and finished mission lists. refresh runs on every
 * resume and on pull-to-refresh. It sends one POST per list, carrying the SDK account id. Each
 * response is parsed into CompleteMissionInfo beans and handed to the matching page through its
 * observer method. The page fragments are created in initData and used again by the network
 * callbacks, so initData must run before any request completes.
 */
package com.dorvovik.GameCenter.fragment.main_fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.integral.LuckyDishActivity;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.bean.CompleteMissionInfo;
import com.dorvovik.GameCenter.fragment.BaseFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.integral.CompleteFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.integral.NewMissionFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.integral.NoCompleteFragment;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：积分
 */
public class IntegralFragment extends BaseFragment {
    /**
     * Root of the inflated layout. It is set in onCreateView and searched by initView for every
     * child view.
     */
    private View integView;
    private ImageView headImg;
    private TabLayout tabLayout;
    private LinearLayout horizLine;
    private MyRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private NewMissionFragment newMissionFragment;
    private NoCompleteFragment noCompleteFragment;
    private CompleteFragment completeFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before the base call because initView and the other setup methods
        // read integView, which must already hold the layout when they run.
        integView = inflater.inflate(R.layout.frag_integral, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        initTitleView(integView);
        headImg = (ImageView) integView.findViewById(R.id.head_img);
        tabLayout = (TabLayout) integView.findViewById(R.id.integ_tab);
        //下划线
        horizLine = (LinearLayout) integView.findViewById(R.id.horiz_line);
        refreshLayout = (MyRefreshLayout) integView.findViewById(R.id.refresh_layout);
        viewPager = (ViewPager) integView.findViewById(R.id.viewpager);

        return integView;
    }

    @Override
    protected void initData() {
        titleCenterText.setText(getResources().getString(R.string.make_integral));
        // The header height is 19% of the inherited height value, cut to whole pixels. For
        // example, a height of 1920 gives 364.8, which is stored as 364.
        headImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.19)));
        newMissionFragment = new NewMissionFragment();
        noCompleteFragment = new NoCompleteFragment();
        completeFragment = new CompleteFragment();
        // The page order here fixes which tab each list belongs to, and the titles below are added
        // in the same order. postHttp reaches the pages through these fields, not by their
        // position.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(newMissionFragment);
        fragmentList.add(noCompleteFragment);
        fragmentList.add(completeFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.new_mission));
        titleList.add(getResources().getString(R.string.no_complete));
        titleList.add(getResources().getString(R.string.complete));
        // The child manager is used because the pages are fragments nested inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(fragmentManager, fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays alive and any can receive
        // observer data while off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Fixed mode with fill gravity splits the width evenly among the three tabs instead of
        // letting them scroll. setupWithViewPager builds the tabs from the adapter's pages and
        // keeps the selected tab in step with swipes.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        horizLine.setBackgroundColor(getResources().getColor(R.color.main_color_sub));
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The fragment itself is the click listener, and onClick filters by view id.
        headImg.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        // The requests are independent, and their callbacks may arrive in either order.
        postHttp("gettasksinfo.php");
        postHttp("getunfinishedtasks.php");
        postHttp("getfinishedtasks.php");
    }

    /**
     * Sends one POST named by method, with the SDK account id as its only parameter. The callback
     * uses the same method string to pick which page gets the parsed list. An empty account id is
     * still sent.
     */
    private void postHttp(final String method) {
        // Each request shows the spinner. The first to end hides it even if the other request is
        // still pending.
        refreshLayout.setRefreshing(true);
        OkhttpTool.getInstance(activity)
                .add("accountid", AgameSDK.getInstance(activity).getAccountId())
                .post(method, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String json) {
                        // All three endpoints are parsed into CompleteMissionInfo, so the pages
                        // share one bean type. A method outside the three names still parses its
                        // list but hands it to no page, and the spinner is still hidden.
                        List listBeans = JsonTool.gsonList(json, CompleteMissionInfo.class);
                        if (method.equals("gettasksinfo.php")) {
                            newMissionFragment.observer(listBeans);
                        } else if (method.equals("getunfinishedtasks.php")) {
                            noCompleteFragment.observer(listBeans);
                        } else if (method.equals("getfinishedtasks.php")) {
                            completeFragment.observer(listBeans);
                        }
                        // The spinner change is posted with runOnUiThread so it runs on the main
                        // thread, whichever thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // A failed request stops the spinner as a success does.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the header image is handled. If the SDK has no account id, a login prompt is shown
        // instead of opening the lucky-dish screen.
        if (v.getId() == R.id.head_img) {
            if (TextUtils.isEmpty(AgameSDK.getInstance(activity).getAccountId())) {
                Toast.makeText(activity, activity.getString(R.string.please_login), Toast.LENGTH_SHORT).show();
            } else {
                toActivity(activity, LuckyDishActivity.class, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists reload every time the fragment resumes.
        refresh();
    }
}
