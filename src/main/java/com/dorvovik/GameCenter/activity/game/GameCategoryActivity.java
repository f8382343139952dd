/*
 * Shows game categories as six tabs over a ViewPager, each tab backed by its own category
 * fragment. initData builds matching lists of fragments and titles, gives them to a
 * TabFragmentPagerAdapter, and links the TabLayout to the pager. The screen has no data of its
 * own, so refresh is empty. The only event is the back button in the title bar.
 */
package com.dorvovik.GameCenter.activity.game;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.TabFragmentPagerAdapter;
import com.dorvovik.GameCenter.fragment.tab_fragment.category.ActionFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.category.PokerFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.category.PolicyFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.category.RelaxFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.category.RoundFragment;
import com.dorvovik.GameCenter.fragment.tab_fragment.category.ThreeKingdomFragment;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryActivity extends BaseActivity {
    private TabLayout tabLayout;
    private LinearLayout horizLine;
    private ViewPager viewPager;

    private PokerFragment pokerFragment;
    private ActionFragment actionFragment;
    private RoundFragment roundFragment;
    private RelaxFragment relaxFragment;
    private PolicyFragment policyFragment;
    private ThreeKingdomFragment threeKingdomFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_game_category);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();

        tabLayout = (TabLayout) findViewById(R.id.category_tab);
        horizLine = (LinearLayout) findViewById(R.id.horiz_line);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);

        // The screen title goes into the left title text, and the center text is left unset.
        titleLeftText.setText(getResources().getString(R.string.category));
        pokerFragment = new PokerFragment();
        actionFragment = new ActionFragment();
        roundFragment = new RoundFragment();
        relaxFragment = new RelaxFragment();
        policyFragment = new PolicyFragment();
        threeKingdomFragment = new ThreeKingdomFragment();

        // The fragment list and the title list below must keep the same order and length, because
        // page i is paired with title i. Adding a category means adding to both lists.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(pokerFragment);
        fragments.add(actionFragment);
        fragments.add(roundFragment);
        fragments.add(relaxFragment);
        fragments.add(policyFragment);
        fragments.add(threeKingdomFragment);

        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.poker_game));
        titles.add(getResources().getString(R.string.action_game));
        titles.add(getResources().getString(R.string.round_game));
        titles.add(getResources().getString(R.string.relax_game));
        titles.add(getResources().getString(R.string.policy_game));
        titles.add(getResources().getString(R.string.three_kingdom_game));

        TabFragmentPagerAdapter tabFragmentAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabFragmentAdapter);
        // The offscreen limit equals the fragment count (6), so the pager keeps every category
        // page alive once created instead of destroying the ones beyond its neighbours.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Fixed mode with fill gravity splits the bar width evenly across all six tabs instead of
        // letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps the
        // selected tab and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Colors the line under the tab bar with the app's secondary main color.
        horizLine.setBackgroundColor(getResources().getColor(R.color.main_color_sub));
    }

    /**
     * Nothing is reloaded at activity level; each category page is its own fragment.
     */
    @Override
    protected void refresh() {

    }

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
