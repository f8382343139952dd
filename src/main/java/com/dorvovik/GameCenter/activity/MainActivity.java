/*
 * Builds the home screen: five tab pages in a MyViewPager, kept in step with a bottom RadioGroup
 * in both directions. Each radio button's position in the group matches a page's position in
 * fragmentList, and that shared index is how one side drives the other. Selecting a page refreshes
 * its fragment, except the first, and the person page can switch to the integral tab through its
 * dispose object. Back never closes the screen at once: with no downloads running it needs two
 * presses within two seconds, otherwise a dialog asks first, and both exits end the process.
 */
package com.dorvovik.GameCenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.dispose.PersonFragmentDispose;
import com.dorvovik.GameCenter.fragment.main_fragment.GameFragment;
import com.dorvovik.GameCenter.fragment.main_fragment.GiftFragment;
import com.dorvovik.GameCenter.fragment.main_fragment.IntegralFragment;
import com.dorvovik.GameCenter.fragment.main_fragment.PersonFragment;
import com.dorvovik.GameCenter.fragment.main_fragment.TreasureFragment;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.view.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    /*****************************主Viewpager******************************/
    //主Viewpager
    private MyViewPager mainViewPager;
    //页面集合
    private List<Fragment> fragmentList;
    //游戏页
    private GameFragment gameFragment;
    //礼包页
    private GiftFragment giftFragment;
    //夺宝页
    private TreasureFragment treasureFragment;
    //积分页
    private IntegralFragment integralFragment;
    //个人中心页
    private PersonFragment personFragment;

    /*****************************主Viewpager按钮******************************/
    //按钮组
    private RadioGroup bottomGroup;
    //按钮id集合
    private List<Integer> radioButtons;

    /**
     * Time of the last back press that showed the toast; starts at zero.
     */
    private long lastBackPressTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because BaseActivity.onCreate calls initView,
        // which looks up views in it.
        setContentView(R.layout.activity_main);
        // initPager makes the tabs anew and keeps them in fields, so the tab fragments the system
        // saved are not brought back as pages that those fields don't point at.
        super.onCreate(null);
    }

    /**
     * 初始化页面
     */
    @Override
    protected void initView() {
        mainViewPager = (MyViewPager) findViewById(R.id.main_viewpager);
        bottomGroup = (RadioGroup) findViewById(R.id.bottom_group);

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //创建文件夹
        createFile();
        //初始化Viewpager
        initPager();

        // The limit counts pages on each side of the current one, so five keeps every tab built
        // while switching.
        mainViewPager.setOffscreenPageLimit(fragmentList.size());

        //将单选按钮id放入集合中
        radioButtons = new ArrayList<>();
        // Button ids are stored in child order, so child i must be the button for page i; with
        // fewer than five children, selecting a later page fails on get(position).
        for (int i = 0; i < bottomGroup.getChildCount(); i++) {
            radioButtons.add(bottomGroup.getChildAt(i).getId());
        }
    }

    /**
     * 初始化Viewpager
     */
    private void initPager() {
        // The fragments stay in fields so the listeners can refresh them; list order sets the page
        // index: 0 game, 1 gift, 2 treasure, 3 integral, 4 person.
        fragmentList = new ArrayList<>();
        gameFragment = new GameFragment();
        giftFragment = new GiftFragment();
        treasureFragment = new TreasureFragment();
        integralFragment = new IntegralFragment();
        personFragment = new PersonFragment();

        fragmentList.add(gameFragment);
        fragmentList.add(giftFragment);
        fragmentList.add(treasureFragment);
        fragmentList.add(integralFragment);
        fragmentList.add(personFragment);
        mainViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    /**
     * 创建文件夹
     */
    private void createFile() {
        File directoryImage = new File(ConstantTool.SD_PATH_IMG);
        if (!directoryImage.exists()){
            directoryImage.mkdirs();
        }
        File directoryDown = new File(ConstantTool.SD_PATH_DOWN);
        if (!directoryDown.exists()){
            directoryDown.mkdirs();
        }
    }

    /**
     * 初始化点击事件
     */
    @Override
    protected void initEvent() {
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which asks the pager for the page it
                // already shows.
                bottomGroup.check(radioButtons.get(position));
                // The game page at index 0 is not refreshed; every other page reloads each time it
                // is selected.
                switch (position){
                    case 0:
                        break;
                    case 1:
                        giftFragment.refresh();
                        break;
                    case 2:
                        treasureFragment.refresh();
                        break;
                    case 3:
                        integralFragment.refresh();
                        break;
                    case 4:
                        personFragment.refresh();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked id's index, e.g. the third button gives page 2, treasure;
                // false switches without a scroll animation. An id not in the list, such as -1
                // when the group is cleared, changes nothing.
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (checkedId == radioButtons.get(i)) {
                        mainViewPager.setCurrentItem(i, false);
                        break;
                    }
                }

            }
        });
        // personFragment exists here because initData ran initPager before initEvent.
        personFragment.getDispose().setCurrentToIntegral(new PersonFragmentDispose.CurrentToIntegral() {
            @Override
            public void toIntegral() {
                // With five buttons, size - 2 is index 3, the integral tab; checking it switches
                // the pager, and onPageSelected then refreshes that page.
                bottomGroup.check(radioButtons.get(radioButtons.size() - 2));

            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 刷新
     */
    @Override
    protected void refresh() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoaderTool.getInstance().clear();
    }

    @Override
    public void onBackPressed() {
        // Replaces BaseActivity's back handling entirely; super is not called, so a press never
        // finishes the screen by itself.
        quitDispose();
    }

    /**
     * 退出事件
     */
    private void quitDispose() {
        // getInstance runs before the static getDownMap is read, so the tool is set up first; an
        // empty map means no downloads.
        DownloadTool.getInstance(activity);
        if (DownloadTool.getDownMap().isEmpty()){
            // E.g. a press at 10,000 ms stores that time; a second at 11,500 ms is 1,500 ms later
            // and exits, while one at 12,500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime < 2000){
                activity.finish();
                System.exit(0);
            }else {
                Toast.makeText(activity, activity.getString(R.string.again_quite), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }else{
            // The dialog cannot be cancelled, so the user must pick: sure finishes and ends the
            // process, cancel only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(activity.getString(R.string.remind))
                    .setMessage(activity.getString(R.string.you_have_download))
                    .setPositiveButton(activity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
