/*
 * Lists the user's claimed gift codes, each from a MyGiftInfo, in rows a tenth of the inherited
 * height tall with an equal margin on every side. A row loads the gift icon, shows the gift name
 * and the activation code after a label, and its copy button hands that code to CommonUtil.copy.
 */
package com.dorvovik.GameCenter.adapter.recycler.gift;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.MyGiftInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.util.CommonUtil;

import java.util.List;

/**
 * 我的礼包适配
 */
public class MyGiftAdapter extends BaseRecyclerAdapter<MyGiftAdapter.ViewHolder> {


    public MyGiftAdapter(Activity context, List datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_mygift, parent, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10);
        // The dimension is read in pixels and truncated to int, then used for all four margins.
        int margin = (int) activity.getResources().getDimension(R.dimen.MyGift_Layout_Margin);
        params.topMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        v.setLayoutParams(params);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Each element of the inherited data list must be a MyGiftInfo, or this cast throws.
        final MyGiftInfo info = (MyGiftInfo) datas.get(position);
        DisplayImageOptions options = ImageLoaderTool.getInstance()
                .initOption(R.drawable.icon_default, R.drawable.icon_default);
        ImageLoaderTool.getInstance().displayImage(info.getCode_icon(), vh.icon, options);
        vh.titleText.setText(info.getCode_name());
        // The code number is appended directly after the activation_code label.
        vh.activText.setText(activity.getString(R.string.activation_code) + info.getCode_number());
        // A new listener is set on every bind, capturing this row's info, so the copy button sends
        // the code of the gift currently shown.
        vh.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.copy(activity, info.getCode_number());
            }
        });
    }

    /**
     * Caches the row's child views, including the date view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView titleText;
        private TextView dateText;
        private TextView activText;
        private Button copyBtn;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            titleText = (TextView) itemView.findViewById(R.id.title);
            dateText = (TextView) itemView.findViewById(R.id.date);
            activText = (TextView) itemView.findViewById(R.id.activation);
            copyBtn = (Button) itemView.findViewById(R.id.copy_btn);
        }
    }
}
