/*
 * Supplies a ViewPager with a fixed list of fragments, one page per list entry, with an optional
 * parallel list of tab titles matched by position.
 */
package com.dorvovik.GameCenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部ViewPager+Fragment的适配器
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> tabFragments;
    private List<String> tabTitles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> tabFragments) {
        // Passing an empty title list makes getPageTitle fall back to the base class for every
        // page.
        this(fm, tabFragments, new ArrayList<String>());
    }
    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> tabFragments, List<String> tabTitles) {
        super(fm);
        this.tabFragments = tabFragments;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are all or nothing: a non-empty list needs an entry for every fragment position,
        // or get throws for the missing ones.
        if (tabTitles.isEmpty()) {
            return super.getPageTitle(position);
        }
        return tabTitles.get(position);
    }
}
