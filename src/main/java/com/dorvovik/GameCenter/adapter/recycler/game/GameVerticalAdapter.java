/*
 * Fills each row of a vertical game list from a GameInfo: icon, name, a one-line description, size
 * with category, an optional rebate button, a corner label and a download button.
 * onCreateViewHolder inflates item_game_vertical, and ViewHolder looks up the row's views once.
 * onBindViewHolder then writes every field for the row's position, setting visibility in both
 * branches so a recycled row does not keep an earlier game's state. Tapping the row calls
 * toGameDetail, which passes the game's id, name, icon, download URL and package name to
 * GameDetailActivity. Tapping the rebate button opens WebviewTool's rebate page, and
 * SpecialGameAdapter reuses the same holder and layout.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.WebviewTool;
import com.dorvovik.GameCenter.view.DownloadBtn;

import java.util.List;

/**
 * 列表展示适配器
 *
 */
public class GameVerticalAdapter extends BaseRecyclerAdapter<GameVerticalAdapter.ViewHolder> {
    /**
     * String tags for the kind of screen a list belongs to; the constructor keeps its flag
     * argument in the public field flag.
     */
    public static final String gameFrag = "game_frag"; //类型为游戏频道，游戏列表
    public static final String gameSearch = "game_search";//类型为游戏搜索搜索结果页面
    public static final String gameBt = "game_bt";//类型为游戏频道的列表
    public static final String gameSpecial = "game_special";//类型为游戏频道专题
    public static final String gameCateg = "game_categ";//分类页面
    public String flag;


    /**
     * Finds the row's views by id once in the constructor, so binding a new position does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout gameLayout;
        public ImageView gameIcon;
        public ImageView gameLabel;
        public TextView gameName;
        public TextView gameDescription;
        public TextView gameCategory;
        public Button gameRebate;
        public DownloadBtn downloadBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.gameLayout = (RelativeLayout) itemView.findViewById(R.id.game_layout);
            this.gameIcon = (ImageView) itemView.findViewById(R.id.game_icon);
            this.gameLabel = (ImageView) itemView.findViewById(R.id.game_label);
            this.gameName = (TextView) itemView.findViewById(R.id.game_name);
            this.gameDescription = (TextView) itemView.findViewById(R.id.game_description);
            this.gameCategory = (TextView) itemView.findViewById(R.id.game_category);
            this.gameRebate = (Button) itemView.findViewById(R.id.game_rebate);
            this.downloadBtn = (DownloadBtn) itemView.findViewById(R.id.download_btn);
        }
    }

    /**
     * datas is an untyped List, and onBindViewHolder casts each element to GameInfo, so a list of
     * another element type fails with ClassCastException when the row is bound.
     */
    public GameVerticalAdapter(Activity activity, List datas, String flag) {
        super(activity, datas);
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_game_vertical, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final GameInfo info = (GameInfo) datas.get(position);

        //赋值游戏游戏头像
        ImageLoaderTool.getInstance().displayImage(info.getGame_ico(), viewHolder.gameIcon, ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default));
        //赋值游戏名称
        viewHolder.gameName.setText(info.getGame_name());

        //赋值游戏描述
        try {
            // Line breaks become spaces so the description stays on one line. If getGame_type()
            // returns null, the exception is caught and logged and the description is cleared.
            viewHolder.gameDescription.setText(info.getGame_type().replace("\n", " ").replace("\r", " "));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.gameDescription.setText("");
        }


        //赋值游戏的分类和游戏大小
        if (TextUtils.isEmpty(info.getGame_typename())) {
            // An empty or null genre is set to "" on the GameInfo itself, so the text reads "35M "
            // rather than "35M null".
            if (TextUtils.isEmpty(info.getGame_genre())) info.setGame_genre("");
            viewHolder.gameCategory.setText(info.getGame_size() + " " + info.getGame_genre());
        } else {
            if (TextUtils.isEmpty(info.getGame_typename())) info.setGame_typename("");
            viewHolder.gameCategory.setText(info.getGame_size() + " " + info.getGame_typename());
        }

        //赋值按钮显示
        if (TextUtils.isEmpty(info.getGame_btnshow())) {
            viewHolder.gameRebate.setVisibility(View.GONE);
        } else {
            viewHolder.gameRebate.setVisibility(View.VISIBLE);
            viewHolder.gameRebate.setText(info.getGame_btnshow());
        }

        //赋值游戏角标，如新增或推荐，普通游戏该标签位隐藏状态
        if (TextUtils.isEmpty(info.getGame_condition())) {
            viewHolder.gameLabel.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.gameLabel.setVisibility(View.VISIBLE);
            // Matches the trimmed value against localized strings. Any other non-empty value
            // hides the label as an empty one does.
            if (info.getGame_condition().trim().equals(activity.getString(R.string.new_game))) {//新增
                viewHolder.gameLabel.setImageResource(R.drawable.icon_game_label_new);
            } else if (info.getGame_condition().trim().equals(activity.getString(R.string.recommend))) {//推荐
                viewHolder.gameLabel.setImageResource(R.drawable.icon_game_label_push);
            } else {
                viewHolder.gameLabel.setVisibility(View.INVISIBLE);
            }
        }

        //点击游戏列表，进入游戏详情
        viewHolder.gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGameDetail(info);
            }
        });
        //点击领取按钮
        viewHolder.gameRebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewTool.toRebateWebview(activity);
            }
        });
        //下载按钮启用下载
        DownloadTool.getInstance(activity).initDownInfo(viewHolder.downloadBtn,info.getGame_downurl(),info.getGame_packagename(),
                info.getGame_ico(),info.getGame_name(),info.getGame_size(),info.getGame_ver());
    }

    /**
     * 进入游戏详情
     *
     * @param info
     */
    protected void toGameDetail(GameInfo info) {
        // The extras use the keys GameDetailActivity reads, and overridePendingTransition is
        // called right after startActivity so the slide animation applies to this launch.
        Intent detailIntent = new Intent(activity, GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gameId", info.getGame_id());
        bundle.putString("gameName", info.getGame_name());
        bundle.putString("iconUrl", info.getGame_ico());
        bundle.putString("downloadUrl", info.getGame_downurl());
        bundle.putString("packageName", info.getGame_packagename());
        detailIntent.putExtras(bundle);
        activity.startActivity(detailIntent);
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }
}
