/*
 * Shows a paging banner of ad images, one page per AdvGameInfo, and opens the game's detail screen
 * when a page is tapped. Each page is a new ImageView built in instantiateItem, added to the
 * container and returned as the page key. Because of that, destroyItem can remove that same view,
 * and isViewFromObject matches pages by identity.
 */
package com.dorvovik.GameCenter.adapter.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.bean.AdvGameInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

public class GameAdvAdapter extends PagerAdapter {

    private Activity activity;
    private List<AdvGameInfo> datas;

    public GameAdvAdapter(Activity activity, List<AdvGameInfo> datas) {
        this.activity = activity;
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each call builds a fresh view that fills the pager, and FIT_XY stretches the ad picture
        // to the page without keeping its aspect ratio.
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(0,0);
        ImageLoaderTool.getInstance().displayImage(datas.get(position).getAdpic(), imageView, options);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GameDetailActivity.class);
                Bundle bundle = new Bundle();
                // The item is read from datas again at tap time using the captured position. The
                // five extras use the same keys as the toGameDetail methods of the list adapters.
                bundle.putString("gameId", datas.get(position).getGameid());
                bundle.putString("iconUrl", datas.get(position).getIcon());
                bundle.putString("gameName", datas.get(position).getGamename());
                bundle.putString("downloadUrl", datas.get(position).getGamedownurl());
                bundle.putString("packageName", datas.get(position).getGamepackagename());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
