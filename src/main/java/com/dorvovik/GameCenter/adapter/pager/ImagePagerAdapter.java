/*
 * Pages through a list of ImageViews that the caller builds in advance, adding and removing those
 * same views instead of creating new ones.
 */
package com.dorvovik.GameCenter.adapter.pager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<ImageView> datas;
    public ImagePagerAdapter(Activity activity, List<ImageView> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so each list entry must be a distinct ImageView that is
        // not attached anywhere else.
        container.addView(datas.get(position));
        return datas.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, which matches the view that instantiateItem returned for that
        // position.
        container.removeView(datas.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
