/*
 * Binds order records into rows showing the item name, a type label, activation time and order id,
 * and for some orders a category, a status and a lucky number. Type and state arrive as strings
 * and are matched against fixed codes. switchStatus fills the category and status texts, and the
 * lucky number shows only when an activity code is present. Rows keep the layout's own size and
 * have no click handling.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.MyOrderInfo;

import java.util.List;

public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderAdapter.ViewHolder> {


    public MyOrderAdapter(Activity activity, List datas) {
        super(activity, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_myorder, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MyOrderInfo info = (MyOrderInfo) datas.get(position);
        viewHolder.subText.setText(info.getInname());
        // Type "0" gets the snatch label on red and "1" the code_round label on the main color.
        // Any other value leaves the label as the recycled view last showed it.
        if ("0".equals(info.getOrdtype())) {
            viewHolder.labelText.setText(activity.getString(R.string.snatch));
            viewHolder.labelText.setBackgroundColor(activity.getResources().getColor(R.color.red));
        } else if ("1".equals(info.getOrdtype())) {
            viewHolder.labelText.setText(activity.getString(R.string.code_round));
            viewHolder.labelText.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
        }
        viewHolder.timeText.setText(info.getActived_time());
        // The order id text is the orderid prefix followed by the id.
        viewHolder.orderText.setText(activity.getString(R.string.orderid) + info.getOrderid());
        switchStatus(viewHolder, info);
        // A null or empty activity code hides the lucky row with GONE, so it takes no space.
        // Otherwise the row shows the prefix followed by the code.
        if (TextUtils.isEmpty(info.getActivecode())) {
            viewHolder.luckyText.setVisibility(View.GONE);
        } else {
            viewHolder.luckyText.setVisibility(View.VISIBLE);
            viewHolder.luckyText.setText(activity.getString(R.string.lucky_numb) + info.getActivecode());
        }
    }

    private void switchStatus(ViewHolder viewHolder, MyOrderInfo info) {
        // iftid must be a numeric string. Null or non-numeric text makes parseInt throw
        // NumberFormatException. Only the value 1 fills category and status; others clear them.
        if (Integer.parseInt(info.getIftid()) == 1) {
            viewHolder.categoryText.setText(activity.getString(R.string.goods_category) + activity.getString(R.string.virtual));
            viewHolder.statusText.setVisibility(View.VISIBLE);
            // State "0" reads as disposing and "1" as received. Any other state keeps the status
            // text from the view's previous bind.
            if ("0".equals(info.getOrdstate())) {
                viewHolder.statusText.setText(activity.getString(R.string.status) + activity.getString(R.string.disposing));
            } else if ("1".equals(info.getOrdstate())) {
                viewHolder.statusText.setText(activity.getString(R.string.status) + activity.getString(R.string.received));
            }
        } else {
            // Both fields are cleared or hidden here because a recycled row may still show a
            // previous order's category and status.
            viewHolder.categoryText.setText("");
            viewHolder.statusText.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView subText;
        private TextView labelText;
        private TextView timeText;
        private TextView orderText;
        private TextView categoryText;
        private TextView luckyText;
        private TextView statusText;

        public ViewHolder(View view) {
            super(view);
            subText = (TextView) view.findViewById(R.id.sub_text);
            labelText = (TextView) view.findViewById(R.id.label_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            orderText = (TextView) view.findViewById(R.id.orderid_text);
            categoryText = (TextView) view.findViewById(R.id.category_text);
            luckyText = (TextView) view.findViewById(R.id.lucky_text);
            statusText = (TextView) view.findViewById(R.id.status_text);
        }
    }
}
