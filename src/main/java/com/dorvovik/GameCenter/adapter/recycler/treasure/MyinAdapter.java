/*
 * Shows a list of MyinInfo entries, one row each. Rows are sized when created, then filled on bind
 * with a loaded icon, the name, the type text, and the winning phone number and account id, each
 * appended after a label string resource. It uses the activity, datas and height fields of
 * BaseRecyclerAdapter and casts every element of datas to MyinInfo.
 */
package com.dorvovik.GameCenter.adapter.recycler.treasure;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.MyinInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

public class MyinAdapter extends BaseRecyclerAdapter<MyinAdapter.ViewHolder> {
    public MyinAdapter(Activity activity, List datas) {
        super(activity, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_myin, parent, false);
        // Rows fill the width and take one tenth of the inherited height; for example, a height of
        // 1280 gives 128-pixel rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height / 10);
        int margin = (int) activity.getResources().getDimension(R.dimen.Myin_Layout_Margin);
        // Only top and bottom margins are set, so rows keep their full width with no side gap.
        params.topMargin = margin;
        params.bottomMargin = margin;
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyinInfo myinInfo = (MyinInfo) datas.get(position);
        //加载图片
        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default);
        // The icon is loaded from the entry's inicon value, with options that use the default
        // drawable for both arguments. The text fields below are set without checks, so a null
        // getter result is concatenated as the word "null" after its label.
        ImageLoaderTool.getInstance().displayImage(myinInfo.getInicon(), viewHolder.icon, options);
        //设置游戏名
        viewHolder.title.setText(myinInfo.getInname());
        //设置游戏局数
        viewHolder.type.setText(activity.getString(R.string.type) + myinInfo.getItname());
        //设置中奖手机号
        viewHolder.prizePhone.setText(activity.getString(R.string.prize_phone) + myinInfo.getWinnumber());
        //设置中奖游戏号
        viewHolder.prizeId.setText(activity.getString(R.string.prize_id) + myinInfo.getWinaccountid());
    }

    /**
     * Resolves the five row views once, when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView type;
        private TextView prizePhone;
        private TextView prizeId;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            type = (TextView) itemView.findViewById(R.id.type);
            prizePhone = (TextView) itemView.findViewById(R.id.prize_phone);
            prizeId = (TextView) itemView.findViewById(R.id.prize_id);
        }
    }
}
