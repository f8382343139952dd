/*
 * Shows a list of CommodityInfo entries as tappable rows. Each row is inflated at its layout's own
 * size. It is bound with an icon, name, type, a truncated progress percentage, and a button whose
 * text and background follow the sfchk value. Tapping anywhere on the row opens CommodActivity
 * with the entry's inid in the extras. The activity and datas fields come from
 * BaseRecyclerAdapter, and every element of datas is cast to CommodityInfo.
 */
package com.dorvovik.GameCenter.adapter.recycler.treasure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.treasure.CommodActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.CommodityInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

public class TreaCommodAdapter extends BaseRecyclerAdapter<TreaCommodAdapter.ViewHolder> {


    public TreaCommodAdapter(Activity activity, List<CommodityInfo> datas) {
        super(activity, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout params are replaced here, so row size comes entirely from the item layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_trea_commod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so that the click listener below can read the entry bound to this
        // position.
        final CommodityInfo info = (CommodityInfo) datas.get(position);

        ImageLoaderTool.getInstance().displayImage(info.getInicon(), viewHolder.commodIcon, ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default));
        viewHolder.commodName.setText(info.getInname());
        viewHolder.commodType.setText(activity.getResources().getString(R.string.type) + info.getItname());
        // proportion must parse as a double. The (int) cast truncates, so 99.9 is displayed, and
        // fills the bar, as 99.
        double percent = Double.parseDouble(info.getProportion());
        viewHolder.commodPercent.setText(activity.getResources().getString(R.string.reward_prog) + (int) percent + "%");
        viewHolder.commodProg.setProgress((int) percent);
        if ("0".equals(info.getSfchk())) {
            // For "0" or "1", the text and background change together. Any other value, including
            // null, leaves both as they were.
            viewHolder.commodBtn.setText(activity.getResources().getString(R.string.now_in));
            viewHolder.commodBtn.setBackgroundResource(R.drawable.commod_item_btn_0);
        } else if ("1".equals(info.getSfchk())) {
            viewHolder.commodBtn.setText(activity.getResources().getString(R.string.after_in));
            viewHolder.commodBtn.setBackgroundResource(R.drawable.commod_item_btn_1);
        }
        // Because the button is not clickable, a tap on it is not consumed by the button and
        // reaches the row's click listener instead.
        viewHolder.commodBtn.setClickable(false);
        // Each bind replaces the previous listener, so a recycled row always opens the entry it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到活动详情
                Intent intent = new Intent(activity, CommodActivity.class);
                Bundle bundle = new Bundle();
                // The id is stored under the key "inid", so whatever reads it must use that exact
                // key.
                bundle.putString("inid", info.getInid());
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // The transition is set right after startActivity so that it applies to this
                // launch.
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView commodIcon;
        private TextView commodName;
        private TextView commodType;
        private TextView commodPercent;
        private ProgressBar commodProg;
        private Button commodBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            commodIcon = (ImageView) itemView.findViewById(R.id.commod_icon);
            commodName = (TextView) itemView.findViewById(R.id.commod_name);
            commodType = (TextView) itemView.findViewById(R.id.commod_type);
            commodPercent = (TextView) itemView.findViewById(R.id.commod_percent);
            commodProg = (ProgressBar) itemView.findViewById(R.id.commod_prog);
            commodBtn = (Button) itemView.findViewById(R.id.commod_btn);
        }
    }
}
