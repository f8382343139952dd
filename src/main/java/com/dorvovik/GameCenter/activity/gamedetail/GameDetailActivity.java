/*
 * Shows one game's page: a header with icon, name, a size and version line and a download button,
 * above two tabs for detail and gifts held in a ViewPager. The intent extras supply the game name
 * and icon URL for the header and are handed to both tab fragments as their arguments. The detail
 * fragment later delivers a GameDetailInfo through a callback registered in refresh, which fills
 * the rest of the header and binds the download button; back releases that button from
 * DownloadTool before leaving.
 */
package com.dorvovik.GameCenter.activity.gamedetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.bean.GameDetailInfo;
import com.dorvovik.GameCenter.fragment.tab_fragment.game_detail.GameDetailFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.game_detail.GameGiftFragment;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.view.DownloadBtn;

import java.util.ArrayList;
import java.util.List;

//游戏详情
public class GameDetailActivity extends BaseActivity {

    /**
     * Intent extras, read in onCreate before super.onCreate so they are set before any setup the
     * base class runs.
     */
    private Bundle bundle;
    private LinearLayout detailLayout;
    private RadioGroup radioGroup;
    private RadioButton detailRadio, giftRadio;
    private ViewPager viewPager;
    private ImageView gameIcon;
    private TextView gameName, gameDesc, gameVersion;
    private DownloadBtn downloadBtn;
    private GameDetailFragment detailFragment;
    private GameGiftFragment giftFragment;
    private List<Integer> radioButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_gamedetail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        initNodataView();
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        detailRadio = (RadioButton) findViewById(R.id.rb_detail);
        giftRadio = (RadioButton) findViewById(R.id.rb_gift);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        gameIcon = (ImageView) findViewById(R.id.game_icon);
        gameName = (TextView) findViewById(R.id.game_name);
        gameDesc = (TextView) findViewById(R.id.game_desc);
        gameVersion = (TextView) findViewById(R.id.game_version);
        downloadBtn = (DownloadBtn) findViewById(R.id.download_btn);
    }

    @Override
    protected void refresh() {
        // Shows the detail content and hides the no-data view before the data arrives.
        nodataLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        // The fragment calls this back with the loaded GameDetailInfo; the header and button are
        // then updated inside runOnUiThread.
        detailFragment.setRefreshDatas(new GameDetailFragment.RefreshDatas() {
            @Override
            public void detailDatas(final GameDetailInfo info) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the size comes from the data; the parts around it are fixed text
                        // joined by "  |  " separators.
                        gameDesc.setText("角色"+ "  |  "+info.getGame_size()+"  |  "+"公测");
                        gameVersion.setText(info.getGame_ver());
                        // Binds downloadBtn to this game's URL, package name, icon, name, size and
                        // version in DownloadTool; back later passes the same button to
                        // removeDownloadBack.
                        DownloadTool.getInstance(activity).initDownInfo(downloadBtn,info.getGame_downurl(),info.getGame_packagename(),info.getGame_ico(),
                                info.getGame_name(),info.getGame_size(),info.getGame_ver());
                    }
                });
            }
        });
    }
    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        titleLeftText.setText(bundle.getString("gameName", ""));
        gameIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default);
        ImageLoaderTool.getInstance().displayImage(bundle.getString("iconUrl", ""), gameIcon, options);
        // Tab bar is half the screen width and a twentieth of its height, e.g. 540 by 96 pixels on
        // a 1080 by 1920 screen.
        radioGroup.setLayoutParams(new LinearLayout.LayoutParams(width / 2, height / 20));
        gameName.setText(bundle.getString("gameName", ""));

        detailFragment = new GameDetailFragment();
        // The same Bundle object is set as arguments on both fragments, so each reads the game's
        // extras from it.
        detailFragment.setArguments(bundle);
        giftFragment = new GameGiftFragment();
        giftFragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(detailFragment);
        fragments.add(giftFragment);
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count, 2 here, asks the pager to keep every tab page around
        // the current one.
        viewPager.setOffscreenPageLimit(fragments.size());

        radioButtons = new ArrayList<Integer>();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioButtons.add(radioGroup.getChildAt(i).getId());
        }
        // Starts on the detail tab, the group's first child.
        radioGroup.check(radioButtons.get(0));
        // refresh is called last because it uses detailFragment, which exists only from the lines
        // above.
        refresh();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (checkedId == radioButtons.get(i)) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the already checked button fires no change event, so this does not
                // bounce back into setCurrentItem.
                radioGroup.check(radioButtons.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void back(int in, int out) {
        // Passes downloadBtn to removeDownloadBack, the counterpart of the initDownInfo binding
        // made in refresh, before the base back runs.
        DownloadTool.getInstance(activity).removeDownloadBack(downloadBtn);
        super.back(in, out);
    }
}
