/*
 * Builds the treasure screen: a three-page tab pager of commodity, soon-to-open and personal lists
 * inside a pull-to-refresh wrapper. refresh sends one POST per list. Each response is parsed into
 * that list's own bean class and handed to the matching page through its observer method. The page
 * fragments are created in initData and used again by the callbacks, so initData must run before
 * any request completes.
 */
package com.dorvovik.GameCenter.fragment.main_fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.bean.AnnounceInfo;
import com.dorvovik.GameCenter.bean.CommodityInfo;
import com.dorvovik.GameCenter.bean.MyinInfo;
import com.dorvovik.GameCenter.fragment.BaseFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.treasure.AnnounceFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.treasure.CommodityFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.treasure.MyinFragment;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：夺宝奇兵
 */
public class TreasureFragment extends BaseFragment {

    /**
     * Root of the inflated layout. It is set in onCreateView and searched by initView.
     */
    private View treaView;
    private TabLayout tabLayout;
    private MyRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private CommodityFragment commodityFragment;
    private AnnounceFragment announceFragment;
    private MyinFragment myinFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before the base call because initView reads treaView, which must
        // already be set when it runs.
        treaView = inflater.inflate(R.layout.frag_treasure, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        initTitleView(treaView);
        tabLayout = (TabLayout) treaView.findViewById(R.id.trea_tab);
        refreshLayout = (MyRefreshLayout) treaView.findViewById(R.id.refresh_layout);
        viewPager = (ViewPager) treaView.findViewById(R.id.trea_pager);
        return treaView;
    }

    @Override
    protected void initData() {
        titleCenterText.setText(getString(R.string.treasure));
        // The page order fixes the tab order, and the titles are added in the same order. The
        // callbacks reach the pages through the fields, not by their position.
        List<Fragment> fragmentList = new ArrayList<>();
        commodityFragment = new CommodityFragment();
        announceFragment = new AnnounceFragment();
        myinFragment = new MyinFragment();
        fragmentList.add(commodityFragment);
        fragmentList.add(announceFragment);
        fragmentList.add(myinFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.commodity));
        titleList.add(getString(R.string.announce));
        titleList.add(getString(R.string.my_in));
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count, all three pages stay created, so each can take new
        // data while another tab is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Fixed mode with fill gravity shares the width evenly among the tabs. setupWithViewPager
        // creates the tabs from the adapter's pages.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    protected void initEvent() {
        // Pulling down reloads all three lists at once.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void refresh() {
        // The three requests are independent, and their callbacks may arrive in any order.
        postHttp("getindianalist.php");
        postHttp("getindianasoonopen.php");
        postHttp("getindianaforme.php");
    }

    private void postHttp(final String method) {
        // Each request shows the spinner. The first to end hides it even if other requests are
        // still pending.
        refreshLayout.setRefreshing(true);
        // The request is posted without adding any parameters.
        OkhttpTool.getInstance(activity).post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(String json) {
                // The method name picks both the bean class and the page. An unknown name skips
                // parsing and only hides the spinner.
                if(method.equals("getindianalist.php")){
                    List listBeans = JsonTool.gsonList(json,CommodityInfo.class);
                    commodityFragment.observer(listBeans);
                }else if(method.equals("getindianasoonopen.php")){
                    List listBeans = JsonTool.gsonList(json,AnnounceInfo.class);
                    announceFragment.observer(listBeans);
                }else if(method.equals("getindianaforme.php")){
                    List listBeans = JsonTool.gsonList(json,MyinInfo.class);
                    myinFragment.observer(listBeans);
                }
                // runOnUiThread keeps the spinner change on the main thread, whichever thread
                // delivers the callback.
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

    /**
     * No view in this class registers the fragment as a click listener, and this body is empty.
     */
    @Override
    public void onClick(View v) {

    }
}
