/*
 * Shows the gift packs of one game as rows one eighth of the inherited height tall, each bound
 * from a GameDetailGiftInfo.GiftdataBean taken from the inherited data list. A row shows the gift
 * name, an optional pay threshold, a progress bar and percentage of remaining against total count,
 * the description, and a button whose label and background come from the counts and the claim
 * status. Tapping anywhere on the row puts that gift into the shared bundle and opens
 * GiftDetailActivity with a slide transition.
 */
package com.dorvovik.GameCenter.adapter.recycler.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.gamedetail.GiftDetailActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.GameDetailGiftInfo;

import java.util.List;

/**
 * 游戏详情礼包Adapter
 */
public class GiftAdapter extends BaseRecyclerAdapter<GiftAdapter.ViewHolder> {

    /**
     * Bundle supplied by the caller and shared by every row; each click overwrites its
     * "gameDetailGiftInfo" entry with the tapped gift, and any other entries the caller put in
     * travel along as extras.
     */
    private Bundle bundle;

    public GiftAdapter(Activity context,
                       List datas, Bundle bundle) {
        super(context, datas);
        this.bundle = bundle;
    }

    @Override
    public GiftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_gamedetail_gift, parent, false);
        // Row height is a fixed eighth of the inherited height, e.g. 1920 gives 240.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height / 8);
        v.setLayoutParams(params);
        return new GiftAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftAdapter.ViewHolder vh = (GiftAdapter.ViewHolder) holder;
        final GameDetailGiftInfo.GiftdataBean info = (GameDetailGiftInfo.GiftdataBean) datas.get(position);
        vh.giftName.setText(info.getGift_name());
        String vip = info.getGift_vip();
        // A threshold of "0" or an empty string hides the line; any other value is placed between
        // the two resource strings.
        if (!"0".equals(vip) && !"".equals(vip)) {
            vh.giftVip.setVisibility(View.VISIBLE);
            vh.giftVip.setText(activity.getResources().getString(R.string.accumulate_pay) + vip + activity.getResources().getString(R.string.pay_yuan));
        } else {
            vh.giftVip.setVisibility(View.GONE);
        }
        // Both counts are parsed from strings, so a non-numeric value throws NumberFormatException
        // here.
        int max = Integer.valueOf(info.getGift_totalcount());
        int remaining = Integer.valueOf(info.getGift_validcount());
        vh.giftProg.setMax(max);
        vh.giftProg.setProgress(remaining);
        // Computed in float and truncated, e.g. 3 left of 8 gives 37.5, shown as 37%; with both
        // counts 0 the division is NaN, which casts to 0.
        int percent = (int) ((remaining * 1.0F) / max * 100.0F);
        vh.giftPercent.setText(activity.getResources().getString(R.string.surples) + percent + "%");
        vh.giftDesc.setText(info.getGift_content());

        // No stock left: a total of 0 gets the specific_gift label, otherwise the gift has ended;
        // both use the empty-button background.
        if (remaining == 0) {
            if (max == 0) {
                vh.getBtn.setText(activity.getResources().getString(R.string.specific_gift));
            } else {
                vh.getBtn.setText(activity.getResources().getString(R.string.has_end));
            }
            vh.getBtn.setBackgroundResource(R.drawable.gamedetail_gift_null_btn_bg);
        } else {
            if (TextUtils.isEmpty(info.getGift_statue())) {
                // Writes "0" back into the bean, so the parcel sent on click also carries "0".
                info.setGift_statue("0");
            }
            int status = Integer.parseInt(info.getGift_statue());
            // Only 0 (claimable) and 1 (claimed) are styled; any other status leaves the text and
            // background from this holder's previous bind.
            switch (status) {
                case 0:
                    vh.getBtn.setText(activity.getString(R.string.get_gift));
                    vh.getBtn.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
                    break;
                case 1:
                    vh.getBtn.setText(activity.getString(R.string.has_gift));
                    vh.getBtn.setBackgroundResource(R.drawable.gamedetail_gift_null_btn_bg);
                    break;
            }
        }
        // The button does not take clicks, so taps reach the row listener below.
        vh.getBtn.setClickable(false);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, GiftDetailActivity.class);
                // Uses the final bean captured at bind time, so the click always sends the gift
                // this holder was last bound to.
                bundle.putParcelable("gameDetailGiftInfo", info);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        });


    }

    /**
     * Caches the row's child views once so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView giftName;
        TextView giftVip;
        TextView giftPercent;
        TextView giftDesc;
        ProgressBar giftProg;
        Button getBtn;

        public ViewHolder(View v) {
            super(v);
            giftName = (TextView) v.findViewById(R.id.gift_name);
            giftVip = (TextView) v.findViewById(R.id.gift_vip);
            giftPercent = (TextView) v.findViewById(R.id.gift_percent);
            giftDesc = (TextView) v.findViewById(R.id.gift_desc);
            giftProg = (ProgressBar) v.findViewById(R.id.gift_prog);
            getBtn = (Button) v.findViewById(R.id.get_btn);

        }
    }
}
