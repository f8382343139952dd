/*
 * Shows a game's screenshot URLs in a RecyclerView and opens BigImageActivity on the tapped image.
 * Cell size comes from screen metrics read once in the constructor, and images load through
 * ImageLoaderTool. A cell becomes tappable only after its image has loaded. The owner can replace
 * the list, append to it or read it back.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.gamedetail.BigImageActivity;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.io.Serializable;
import java.util.List;

public class DetailImgsAdapter extends RecyclerView.Adapter<DetailImgsAdapter.ViewHolder> {
    private static final String TAG = "DetailImgsAdapter";
    private Activity activity;
    private List<String> datas;
    private int width, height;

    public DetailImgsAdapter(Activity activity, List<String> datas) {

        this.activity = activity;
        this.datas = datas;
        // Screen size is read only here, so every cell keeps the size measured when the adapter
        // was built.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Appends to whichever list is current, which may be the caller's own list object. The owner
     * must notify the adapter after the change.
     */
    public void addDatas(List<String> datas) {
        this.datas.addAll(datas);
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gamedetail_detail, parent, false);
        // Each cell is half the screen wide and two fifths of it tall. On a 1080 by 1920 screen
        // that is 540 by 768 pixels.
        view.setLayoutParams(new LinearLayout.LayoutParams(width / 2, height * 2 / 5));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(0, 0);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A reused cell drops the tap handler of the image it showed before.
        holder.imageView.setOnClickListener(null);
        // The tap handler is attached only in complete, so an image that fails to load is left
        // with no handler.
        ImageLoaderTool.getInstance().displayImage(datas.get(position), holder.imageView, options, new ImageLoaderTool.SimpleImageCallback() {
            @Override
            public void complete(String imageUri, View view, Bitmap loadedImage) {
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, BigImageActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole list goes to the big image screen along with the bound
                        // position, so it can page from the tapped image. The cast requires the
                        // list object to be Serializable.
                        bundle.putSerializable("datas", (Serializable) datas);
                        bundle.putInt("position", position);
                        bundle.putString("tag", "DetailImgsAdapter");
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
            }
            @Override
            public void fail(String imageUri, View view, FailReason failReason){

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }
}
