/*
 * Shows a full-screen gallery of images passed in the intent, opened at a given index, with an "n
 * / total" counter in the title. initData builds one ImageView per URL, loads each through
 * ImageLoaderTool and hands them to the pager; initEvent updates the counter as pages change.
 * Tapping any image or pressing back closes the screen.
 */
package com.dorvovik.GameCenter.activity.gamedetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.pager.ImagePagerAdapter;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.ArrayList;
import java.util.List;

//查看大图
public class BigImageActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Total image count, kept so the page listener can rebuild the counter text.
     */
    private int imageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bigimage);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.GONE);
        titleCenter.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.GONE);
        titleLayout.setBackgroundResource(R.color.white);
        titleCenterText.setTextColor(activity.getResources().getColor(R.color.gray_75));

        Bundle bundle = getIntent().getExtras();
        // The extras must hold a serializable list of image URLs under "datas" and a zero-based
        // index under "position"; a missing "position" reads as 0.
        List<String> bigImages = (List<String>) bundle.getSerializable("datas");
        int position = bundle.getInt("position");
        imageCount = bigImages.size();
        // Addition runs left to right, so the number is summed before the text is joined: position
        // 2 with five images shows "3 / 5".
        titleCenterText.setText(position + 1 + " / " + imageCount);
        List<ImageView> imageViews = new ArrayList<ImageView>();
        for (String imageUrl : bigImages) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(0, 0);
            ImageLoaderTool.getInstance().displayImage(imageUrl, imageView, options);
            imageViews.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(activity, imageViews);
        viewPager.setAdapter(imageAdapter);
        // Jumps to the chosen image only after the adapter is set, since the pager has no pages
        // before that.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        titleCenterText.setText(position + 1 + " / " + imageCount);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling the superclass version.
        activity.finish();
    }
}
