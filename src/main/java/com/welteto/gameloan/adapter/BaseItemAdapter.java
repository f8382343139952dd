/*
 * Feeds a RecyclerView with rows built from a list of ModulItemBean. The list is held by reference
 * and can be swapped through setItems. Each bind looks up the row's two text views by resource id
 * and fills them from the item at that position.
 */
package com.welteto.gameloan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welteto.gameloan.bean.ModulItemBean;
import com.welteto.gameloan.support.ResourceHelper;

import java.util.List;

/**
 * Rows of ModulItemBean: each shows its description and content (gl_item_orderinfo). Subclasses
 * bind rows of their own.
 */
public class BaseItemAdapter extends RecyclerView.Adapter
{
  Activity activity;
  List items;
  // the screen height in pixels
  int height;

  public BaseItemAdapter(Activity activity, List list)
  {
    this.activity = activity;
    this.items = list;
    // Read once at construction; PersonAdapter divides it to size its rows.
    this.height = ResourceHelper.getScreenHeight(activity);
  }

  public List getItems()
  {
    return this.items;
  }

  /**
   * Only replaces the reference, so the caller must call notifyDataSetChanged afterwards, as
   * OrderInfoActivity does.
   */
  public void setItems(List list)
  {
    this.items = list;
  }

  @Override
  public int getItemCount()
  {
    return this.items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    ResourceHelper.init(this.activity);
    View view = LayoutInflater.from(this.activity).inflate(ResourceHelper.getLayoutId("gl_item_orderinfo"), parent, false);
    // A bare holder is enough, because binding finds the views by id each time.
    return new RecyclerView.ViewHolder(view) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // Every element must be a ModulItemBean, or this cast throws.
    ModulItemBean item = (ModulItemBean)this.items.get(position);
    ResourceHelper.init(this.activity);
    ((TextView)viewHolder.itemView.findViewById(ResourceHelper.getViewId("title_text"))).setText(item.getDesc());
    ResourceHelper.init(this.activity);
    ((TextView)viewHolder.itemView.findViewById(ResourceHelper.getViewId("content_text"))).setText(item.getContent());
  }
}
