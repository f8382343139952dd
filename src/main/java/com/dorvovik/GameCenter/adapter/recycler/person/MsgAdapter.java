/*
 * Binds message entries into rows showing title, content and date. Each row is a tenth of the
 * inherited height value tall, with the same margin on all four sides. Tapping a row starts
 * MsgDetailActivity and passes the whole message as a Parcelable under the key msginfo, which that
 * activity reads back to fill its own views.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.MsgInfo;

import java.util.List;

public class MsgAdapter extends BaseRecyclerAdapter<MsgAdapter.ViewHolder> {


    public MsgAdapter(Activity activity, List datas) {
        super(activity, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_msg, viewGroup, false);
        // For example, a height of 1920 gives 192 px rows. The margin is read in pixels and
        // truncated by the cast.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10);
        int margin = (int) activity.getResources().getDimension(
                R.dimen.Msg_Layout_Margin);
        params.leftMargin = margin;
        params.topMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        itemView.setLayoutParams(params);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final MsgInfo info = (MsgInfo) datas.get(position);
        viewHolder.titleText.setText(info.getMessageTitle());
        viewHolder.contentText.setText(info.getMessageContent());
        viewHolder.timeText.setText(info.getMessageDate());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MsgDetailActivity.class);
                Bundle bundle = new Bundle();
                // The key must match the one MsgDetailActivity reads. MsgInfo goes in as a
                // Parcelable, so the detail screen needs no further lookup.
                bundle.putParcelable("msginfo", info);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // This is set right after startActivity so the slide animation applies to this
                // launch.
                activity.overridePendingTransition(R.anim.activity_right_in,
                        R.anim.activity_left_out);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_text);
            contentText = (TextView) view.findViewById(R.id.content_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
        }
    }
}
