/*
 * Shows each exchange option by its settle-way name, one per row, at the layout's own size. A
 * tapped row's item goes to ExchargeDispose.toActivity, which decides what happens next.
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
import com.dorvovik.GameCenter.bean.ExchangeInfo;
import com.dorvovik.GameCenter.dispose.ExchargeDispose;

import java.util.List;

public class ExchangeAdapter extends BaseRecyclerAdapter<ExchangeAdapter.ViewHolder> {

    /**
     * This dispose object receives every row click, together with the activity and the tapped
     * item.
     */
    private ExchargeDispose dispose;

    public ExchangeAdapter(Activity activity, List datas, ExchargeDispose dispose) {
        super(activity, datas);
        this.dispose = dispose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_exchange, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The info is final so the click listener uses the item bound to this row at bind time.
        final ExchangeInfo info = (ExchangeInfo) datas.get(position);
        viewHolder.nameText.setText(info.getSettleway_name());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispose.toActivity(activity,info);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.item_name);
        }
    }
}
