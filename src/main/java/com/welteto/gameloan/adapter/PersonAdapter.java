package com.welteto.gameloan.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteto.gameloan.bean.ModulItemBean;
import com.welteto.gameloan.support.OkhttpTool;
import com.welteto.gameloan.support.PreferenceStore;
import com.welteto.gameloan.support.ResourceHelper;
import com.welteto.gameloan.view.PickerDialog;

import java.util.List;

/**
 * Rows of the personal-info list. Each row shows the icon, description and picked content of a
 * ModulItemBean, and picked values go back through the DataChangeListener.
 */
public final class PersonAdapter extends BaseItemAdapter
{
  DataChangeListener listener;

  public PersonAdapter(Activity activity, List list, DataChangeListener listener)
  {
    super(activity, list);
    this.listener = listener;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(this.activity);
    ResourceHelper.init(this.activity);
    View view = inflater.inflate(ResourceHelper.getLayoutId("gl_item_person"), parent, false);
    // Each row gets a thirteenth of the stored height. For example, a height of 1950 px gives rows
    // of 150 px.
    int itemHeight = this.height / 13;
    ResourceHelper.getScreenHeight(this.activity);
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
    return new ItemHolder(view);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    PersonAdapter.ItemHolder itemHolder = (PersonAdapter.ItemHolder)viewHolder;
    ModulItemBean item = (ModulItemBean)this.items.get(position);
    itemHolder.iconView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), item.getIcon()));
    itemHolder.titleView.setText(item.getDesc());
    itemHolder.contentView.setText(item.getContent());
    // Only items that carry range infos get a click listener here; a reused row loses the one of
    // its previous item.
    if (item.getPersonRangeInfos() != null)
      itemHolder.itemView.setOnClickListener(new ItemClickListener(this, item, position));
    else
      itemHolder.itemView.setOnClickListener(null);
  }

  // The Zhima credit item starts the authorization request, every other item opens a picker
  void onItemClick(String desc, List rangeInfos, PickerDialog.OnPickListener pickListener)
  {
    ResourceHelper.init(this.activity);
    // The check compares display text, so the item description must equal the gl_zm_auth string
    // exactly in the current locale.
    if (desc.equals(this.activity.getString(ResourceHelper.getStringId("gl_zm_auth"))))
    {
      PreferenceStore userInfo = PreferenceStore.SharedPreferenceStore.open(this.activity, "user_info");
      String userId = (String)userInfo.get("pUserid", "");
      String token = (String)userInfo.get("token", "");
      OkhttpTool.getInstance(this.activity);
      // The user id and token are read with "" as the default and are sent even when empty. The
      // response is handled by ZmAuthCallback, which is bound to the same method path.
      OkhttpTool.putParam("pUserid", userId);
      OkhttpTool.putParam("accessToken", token).post("datacollection/zmxyGrant", new ZmAuthCallback(this, "datacollection/zmxyGrant"));
      return;
    }
    // Every other item opens a picker over its range infos, and the picked value goes to
    // pickListener.
    PickerDialog pickerDialog = new PickerDialog(this.activity);
    pickerDialog.setData(rangeInfos);
    pickerDialog.setOnPickListener(pickListener);
    pickerDialog.show();
  }

  /**
   * Implemented by the hosting activity to receive the picked value for a row position.
   */
  public static abstract interface DataChangeListener
  {
    public abstract void datasChange(int position, String value);
  }

  final class ItemHolder extends RecyclerView.ViewHolder
  {
    private ImageView iconView;
    private TextView titleView;
    TextView contentView;

    public ItemHolder(View view)
    {
      super(view);
      ResourceHelper.init(PersonAdapter.this.activity);
      this.iconView = ((ImageView)view.findViewById(ResourceHelper.getViewId("icon")));
      ResourceHelper.init(PersonAdapter.this.activity);
      this.titleView = ((TextView)view.findViewById(ResourceHelper.getViewId("title_text")));
      ResourceHelper.init(PersonAdapter.this.activity);
      this.contentView = ((TextView)view.findViewById(ResourceHelper.getViewId("content_text")));
    }
  }
}
