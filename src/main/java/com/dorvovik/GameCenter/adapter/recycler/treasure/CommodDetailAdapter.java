/*
 * Lists plain strings as detail rows, in a mode chosen by the flag passed to the constructor. Only
 * the "title" mode inflates a layout and binds data. In that mode each element of datas is a
 * String shown as the left text. The trailing icon is hidden for the row whose text matches the
 * join_person string.
 */
package com.dorvovik.GameCenter.adapter.recycler.treasure;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CommodDetailAdapter extends BaseRecyclerAdapter<CommodDetailAdapter.ViewHolder> {

    /**
     * Fixed at construction and checked on every create and bind. Only the exact value "title"
     * selects a layout.
     */
    private String flag;

    public CommodDetailAdapter(Activity activity, List datas, String flag) {
        super(activity, datas);
        this.flag = flag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (flag.equals("title")) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_commod_detail_title, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (flag.equals("title")) {
            String text = (String) datas.get(position);
            viewHolder.leftText.setText(text);
            // Visibility is set in both branches, so a recycled row that once hid the icon shows
            // it again for other text.
            if (text.equals(activity.getString(R.string.join_person))) {
                viewHolder.rightIcon.setVisibility(View.GONE);
            } else {
                viewHolder.rightIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView leftText;
        private TextView rightText;
        private ImageView rightIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            leftText = (TextView) itemView.findViewById(R.id.left_text);
            rightText = (TextView) itemView.findViewById(R.id.right_text);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        }
    }
}
