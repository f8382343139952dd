/*
 * Shows GameInfo items as small tiles in a horizontal RecyclerView, each with an icon and a name,
 * and opens the game detail screen when a tile is tapped. Tile size is worked out from screen
 * metrics each time a holder is created. Padding and background are applied on bind. The shared
 * activity and datas fields come from BaseRecyclerAdapter.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

public class GameHorizAdapter extends BaseRecyclerAdapter<GameHorizAdapter.ViewHolder> {

    public GameHorizAdapter(Activity activity, List<GameInfo> list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Metrics are read once per created holder, not per bind, so only new holders pick up a
        // changed screen size.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_horiz, parent, false);
        // Width is 70/339 of the screen width and height is an eighth of the screen height, both
        // by integer division. A 1080 by 1920 screen gives 75600/339 = 223 by 240 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels*70/339, metrics.heightPixels / 8);
        // The same dimension resource sets the margin on all four sides.
        params.leftMargin = (int) activity.getResources().getDimension(R.dimen.Game_Horiz_Item_Margin);
        params.rightMargin = (int) activity.getResources().getDimension(R.dimen.Game_Horiz_Item_Margin);
        params.topMargin = (int) activity.getResources().getDimension(R.dimen.Game_Horiz_Item_Margin);
        params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.Game_Horiz_Item_Margin);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        final GameInfo info = (GameInfo) datas.get(position);
        ImageLoaderTool.getInstance().displayImage(info.getGame_ico(), myHolder.gameIcon, ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default));
        myHolder.gameName.setText(info.getGame_name());

        // The icon gets vertical padding and the name gets horizontal padding, and the variable is
        // reused for the second dimension.
        int padding = (int) activity.getResources().getDimension(R.dimen.Game_Horiz_Item_Img_Padding_TopBottom);
        myHolder.gameIcon.setPadding(0,padding,0,padding);
        padding = (int) activity.getResources().getDimension(R.dimen.Game_Horiz_Item_Text_Padding_LeftRight);
        myHolder.gameName.setPadding(padding,0,padding,0);

        // The background and click handler are set again on every bind, replacing whatever a
        // recycled tile had.
        myHolder.gameLayout.setBackgroundResource(R.drawable.game_item_horiz_bg);
        myHolder.gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGameDetail(info);
            }
        });
    }

    /**
     * Launches GameDetailActivity with gameId, gameName, iconUrl, downloadUrl and packageName
     * extras, taking the icon from getGame_ico. It then plays the activity_right_in and
     * activity_left_out transition.
     */
    protected void toGameDetail(GameInfo info) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gameId", info.getGame_id());
        bundle.putString("gameName", info.getGame_name());
        bundle.putString("iconUrl", info.getGame_ico());
        bundle.putString("downloadUrl", info.getGame_downurl());
        bundle.putString("packageName", info.getGame_packagename());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout gameLayout;
        ImageView gameIcon;
        TextView gameName;
        LinearLayout line;
        public ViewHolder(View itemView) {
            super(itemView);
            gameLayout = (LinearLayout) itemView.findViewById(R.id.game_layout);
            gameIcon = (ImageView) itemView.findViewById(R.id.game_icon);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            line = (LinearLayout) itemView.findViewById(R.id.horiz_line);
        }
    }
}
