package com.dorvovik.GameCenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Base of the list adapters: holds the activity, the rows and the screen size in pixels. T names
 * the subclass's holder; rows are bound through RecyclerView.ViewHolder.
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Activity activity;
    protected List datas;
    protected int width, height;

    public BaseRecyclerAdapter(Activity activity, List datas) {
        this.activity = activity;
        this.datas = datas;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Replaces the list without notifying the adapter.
     */
    public void setDatas(List datas) {
        this.datas = datas;
    }

    public List getDatas() {
        return datas;
    }

    /**
     * Appends to the list already held. The caller must notify the adapter.
     */
    public void addDatas(List datas) {
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
