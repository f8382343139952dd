/*
 * Shows a list of announcement entries. Each row gets a fixed height and margins when it is
 * created. On bind it is filled from an AnnounceInfo with an icon loaded through ImageLoaderTool,
 * the name, the type text, a progress label and bar, and a join-button label. The activity, datas
 * and height fields all come from BaseRecyclerAdapter. Every element of datas is cast to
 * AnnounceInfo, so the list must hold only that type.
 */
package com.dorvovik.GameCenter.adapter.recycler.treasure;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.AnnounceInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

/**
 * The class is declared with its own ViewHolder, but both overrides take or return
 * RecyclerView.ViewHolder and cast it back here.
 */
public class AnnounceAdapter extends BaseRecyclerAdapter<AnnounceAdapter.ViewHolder> {
    public AnnounceAdapter(Activity activity, List datas) {
        super(activity, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_announce, parent, false);
        // Rows span the parent's width and take one tenth of the inherited height. For a height of
        // 1920, each row is 192 pixels tall, and integer division drops any remainder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height / 10);
        // getDimension returns pixels as a float. The cast truncates it, and the result is then
        // used for all four margins.
        int margin = (int) activity.getResources().getDimension(R.dimen.Myin_Layout_Margin);
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Casts the element at this position, so any other type in datas throws
            // ClassCastException here.
            AnnounceInfo announceInfo = (AnnounceInfo) datas.get(position);
        //加载图片
        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default);
        ImageLoaderTool.getInstance().displayImage(announceInfo.getInicon(), viewHolder.icon, options);
        //设置游戏名
        viewHolder.title.setText(announceInfo.getInname());
        //设置游戏局数
        viewHolder.type.setText(activity.getString(R.string.type) + announceInfo.getItname());
        //设置活动进度
        double percent = Double.parseDouble(announceInfo.getProportion());
        // proportion must parse as a number: null throws NullPointerException and other text
        // throws NumberFormatException. The cast truncates, so 45.8 shows as 45%.
        viewHolder.annoPercent.setText(activity.getString(R.string.reward_prog) + (int)percent + "%");
        // The bar gets the same truncated value as the label, so the two always agree.
        viewHolder.annoProg.setProgress((int) percent);
        //我要参与按钮内容
        if ("0".equals(announceInfo.getSfchk())) {
            // sfchk is compared from the literal side, so a null value matches neither branch. Any
            // value other than "0" or "1" leaves the button text as it was.
            viewHolder.plusBtn.setText(activity.getString(R.string.now_in));
        } else if ("1".equals(announceInfo.getSfchk())) {
            viewHolder.plusBtn.setText(activity.getString(R.string.after_in));
        }
    }



    /**
     * Looks up the six row views once per created row, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView type;
        private TextView annoPercent;
        private ProgressBar annoProg;
        private Button plusBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            type = (TextView) itemView.findViewById(R.id.type);
            annoPercent = (TextView) itemView.findViewById(R.id.anno_percent);
            annoProg = (ProgressBar) itemView.findViewById(R.id.anno_prog);
            plusBtn = (Button) itemView.findViewById(R.id.plus_btn);
        }
    }
}
