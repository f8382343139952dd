/*
 * Shows download management as two swipeable tabs, a download list and an update list, held in a
 * ViewPager under a RadioGroup tab bar. initData builds the pager and records the radio buttons'
 * ids in child order, so index i in radioButtons stands for page i. initEvent then keeps the two
 * in step both ways: checking a button moves the pager, and swiping the pager checks the matching
 * button.
 */
package com.dorvovik.GameCenter.activity.game.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.fragment.tab_fragment.download_manage.DownloadFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.download_manage.UpdateFragment;

import java.util.ArrayList;
import java.util.List;

//下载管理
public class DownloadManagerActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private RadioButton downButton, updateButton;
    private ViewPager viewPager;
    private TextView emptyText;
    private DownloadFragment downloadFragment;
    private UpdateFragment updateFragment;
    /**
     * Ids of the RadioGroup's children in layout order; it needs at least as many entries as there
     * are pages, or onPageSelected reads past its end.
     */
    private List<Integer> radioButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_manager);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        downButton = (RadioButton) findViewById(R.id.rb_download);
        updateButton = (RadioButton) findViewById(R.id.rb_update);
        emptyText = (TextView) findViewById(R.id.empty_text);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        titleLeftText.setText(getResources().getString(R.string.download_manage));

        // Tab bar size follows the screen size from the base class, e.g. a 1080 by 1920 screen
        // gives 540 by 96 pixels.
        radioGroup.setLayoutParams(new LinearLayout.LayoutParams(width / 2, height / 20));
        downloadFragment = new DownloadFragment();
        updateFragment = new UpdateFragment();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(downloadFragment);
        fragments.add(updateFragment);
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // ViewPager raises any limit below 1 to 1, so with two pages the second one is still kept
        // alive next to the first.
        viewPager.setOffscreenPageLimit(0);

        radioButtons = new ArrayList<Integer>();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioButtons.add(radioGroup.getChildAt(i).getId());
        }

        // Starts on the first tab, matching the pager's default page 0.
        radioGroup.check(radioButtons.get(0));
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A linear search maps the checked id back to its page index; an id not in the
                // list leaves the page unchanged.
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
                // Checking the button that is already checked fires no change event, so the pager
                // and the group do not call each other in a loop.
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
}
