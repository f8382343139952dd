/*
 * Binds payment query records into white rows showing game name, date and user id, plus money,
 * gold and silver amounts. The tag chosen at construction, which setTag can change, decides
 * whether the three amount fields are visible. Text is set on all six fields in every mode, so
 * only visibility differs between modes.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.PayQueryInfo;

import java.util.List;

public class PayQueryAdapter extends BaseRecyclerAdapter<PayQueryAdapter.ViewHolder> {

    /**
     * The tag is compared with the localized regist and recharge strings, not with fixed text. A
     * tag matching neither leaves the amount fields' visibility unchanged.
     */
    private String tag;

    public PayQueryAdapter(Activity activity, List datas, String tag) {
        super(activity, datas);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The new tag affects only rows bound afterwards; rows already on screen keep their visibility
     * until the adapter rebinds them.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_payquery_recharge, viewGroup, false);
        itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PayQueryInfo info = (PayQueryInfo) datas.get(position);
        // Regist mode hides money, gold and silver with GONE so they take no space; recharge mode
        // shows them.
        if (tag.equals(activity.getString(R.string.regist))) {
            viewHolder.money.setVisibility(View.GONE);
            viewHolder.gold.setVisibility(View.GONE);
            viewHolder.silver.setVisibility(View.GONE);
        } else if (tag.equals(activity.getString(R.string.recharge))) {
            viewHolder.money.setVisibility(View.VISIBLE);
            viewHolder.gold.setVisibility(View.VISIBLE);
            viewHolder.silver.setVisibility(View.VISIBLE);
        }
        viewHolder.name.setText(info.getGame_name());
        viewHolder.date.setText(info.getRec_date());
        viewHolder.userid.setText(info.getId());
        viewHolder.money.setText(info.getPaymoney());
        // Gold comes from rec_value2 and silver from rec_value.
        viewHolder.gold.setText(info.getRec_value2());
        viewHolder.silver.setText(info.getRec_value());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView date;
        private TextView userid;
        private TextView money;
        private TextView gold;
        private TextView silver;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name_text);
            date = (TextView) view.findViewById(R.id.date_text);
            userid = (TextView) view.findViewById(R.id.userid_text);
            money = (TextView) view.findViewById(R.id.money_text);
            gold = (TextView) view.findViewById(R.id.gold_text);
            silver = (TextView) view.findViewById(R.id.silver_text);
        }
    }
}
