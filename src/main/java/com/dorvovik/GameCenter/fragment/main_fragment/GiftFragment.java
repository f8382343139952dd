/*
 * Shows the gift screen as two tabs, all gifts and the user's gifts, each a child fragment in a
 * ViewPager under a pull-to-refresh layout. refresh, which the pull gesture also triggers, sends
 * two requests carrying the account id and passes each parsed answer to the matching child's
 * observer. Each request turns the spinner on when sent, and its success or failure turns it off
 * on the UI thread.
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
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.bean.AllGiftInfo;
import com.dorvovik.GameCenter.bean.MyGiftInfo;
import com.dorvovik.GameCenter.fragment.BaseFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.gift.GiftListFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.gift.MyGiftListFragment;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment {

    private View giftView; //礼包界面
    private TabLayout tabLayout; //Tab布局
    private ViewPager viewPager; //左右滑动布局
    private MyRefreshLayout refreshLayout;
    private GiftListFragment giftListFragment; //全部礼包界面的Fragment
    private MyGiftListFragment myGiftListFragment; //我的礼包界面的Fragment

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // giftView is set before the base call because initView looks up the title, tabs and pager
        // in it and returns it.
        giftView = inflater.inflate(R.layout.frag_gift, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        initTitleView(giftView);
        tabLayout = giftView.findViewById(R.id.gift_tab);
        refreshLayout = giftView.findViewById(R.id.refresh_layout);
        viewPager = giftView.findViewById(R.id.gift_pager);
        return giftView;
    }

    @Override
    protected void initData() {
        titleCenterText.setText(getResources().getString(R.string.game_gift));
        //初始化两个fragment，并添加fragment和title
        List<Fragment> fragments = new ArrayList<>();
        giftListFragment = new GiftListFragment();
        myGiftListFragment = new MyGiftListFragment();
        fragments.add(giftListFragment);
        fragments.add(myGiftListFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.gift));
        titles.add(getString(R.string.mygift));

        //设置适配器
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the number of tabs keeps both tab fragments alive, so swiping between
        // them does not rebuild either.
        viewPager.setOffscreenPageLimit(fragments.size());
        //给TabLayout设置ViewPager
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab labels come from the adapter's page titles, which here are the gift and my-gift
        // strings in the same order as the fragments.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void refresh() {
        //发送获取所有礼包的请求
        postHttp("getgiftlistpub1.php");
        //发送获取我的礼包的请求
        postHttp("getcodeboxinfo.php");
    }

    private void postHttp(final String method) {
        refreshLayout.setRefreshing(true);

        // Both requests carry the current account id, which may be empty when no one is logged in.
        OkhttpTool.getInstance(activity)
                .add("accountid", AgameSDK.getInstance(activity).getAccountId())
                .post(method, new OkhttpTool.OkCallback() {

                    @Override
                    public void success(String json) {
                        // The all-gifts answer is parsed as one object and the my-gifts answer as
                        // a list. Both observers are called directly from the callback, unlike the
                        // spinner update, which goes through runOnUiThread.
                        if(method.equals("getgiftlistpub1.php")){
                            AllGiftInfo allGiftInfo = JsonTool.gsonString(json, AllGiftInfo.class);
                            giftListFragment.observer(allGiftInfo);
                        } else if(method.equals("getcodeboxinfo.php")){
                            List<MyGiftInfo> myGiftInfos = JsonTool.gsonList(json, MyGiftInfo.class);
                            myGiftListFragment.observer(myGiftInfos);
                        }

                        // The spinner is stopped by whichever request ends first, even if the
                        // other is still pending.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void failure(final String code, final String msg) {
                        //获取我的礼包失败且返回码为-1时弹出toast
                        if(method.equals("getcodeboxinfo.php") && "-1".equals(code)){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    //清空我的礼包的数据集
                                    myGiftListFragment.observer(new ArrayList<MyGiftInfo>());
                                }
                            });
                        }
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
}
