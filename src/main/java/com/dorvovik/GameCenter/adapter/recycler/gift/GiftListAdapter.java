/*
 * Shows sections of games that have gifts: each item of the inherited data list is itself a list
 * of AllGiftInfo.RecommendGameBean. Positions 0 and 1 get the installed-games and
 * recommended-games titles, and each section holds a nested two-column grid driven by
 * GiftGridAdapter. Grid cells show a game's icon, name and gift count, and tapping one opens
 * GameDetailActivity with that game's fields.
 */
package com.dorvovik.GameCenter.adapter.recycler.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.AllGiftInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

/**
 * 礼包列表Adapter
 */
public class GiftListAdapter extends BaseRecyclerAdapter<GiftListAdapter.ViewHolder> {


    public GiftListAdapter(Activity context, List datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_giftlist, parent, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Unchecked cast: the constructor accepts a raw List, and each element must be a List of
        // RecommendGameBean.
        List<AllGiftInfo.RecommendGameBean> games = (List<AllGiftInfo.RecommendGameBean>) datas.get(position);
        // Only the first two positions set a title; any later position keeps whatever text the
        // recycled holder had.
        if (position == 0) {
            vh.title.setText(activity.getString(R.string.install_game));
        } else if (position == 1) {
            vh.title.setText(activity.getString(R.string.recommend_game));
        }

        // A new grid adapter and layout manager are created on every bind of the section.
        GiftGridAdapter adapter = new GiftGridAdapter(activity, games);
        // Vertical scrolling is switched off so the inner grid does not scroll by itself and the
        // outer list handles scrolling.
        vh.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        vh.recyclerView.setAdapter(adapter);

    }

    /**
     * Holds the section title and the nested grid view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
        }
    }


    /**
     * 礼包列表适配
     */
    private class GiftGridAdapter extends BaseRecyclerAdapter {
        /**
         * Takes the game list for a single section, passed in by the outer adapter's bind.
         */
        public GiftGridAdapter(Activity context, List datas) {
            super(context, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_giftlist_grid, parent, false);
            // Each cell is a tenth of the inherited height tall, e.g. 1920 gives 192, with the
            // same margin on all four sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10);
            int margin = (int) activity.getResources().getDimension(R.dimen.GiftList_Item_Margin);
            params.setMargins(margin, margin, margin, margin);
            v.setLayoutParams(params);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            final AllGiftInfo.RecommendGameBean bean = (AllGiftInfo.RecommendGameBean) datas.get(position);
            // icon_default is passed for both image option slots before the icon URL is loaded
            // into the cell.
            DisplayImageOptions options = ImageLoaderTool.getInstance()
                    .initOption(R.drawable.icon_default, R.drawable.icon_default);
            ImageLoaderTool.getInstance().displayImage(bean.getGame_ico(), vh.icon, options);
            vh.gameName.setText(bean.getGame_name());
            // The gift count is appended straight after the item_gift label text.
            vh.giftCount.setText(activity.getString(R.string.item_gift) + bean.getGift_count());

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toGameDetail(bean);
                }
            });
        }

        /**
         * Builds a new bundle on each tap with five string extras (id, name, icon URL, download
         * URL, package name), then starts the detail screen with the same slide-in animation as
         * the gift rows.
         */
        protected void toGameDetail(AllGiftInfo.RecommendGameBean bean) {
            Intent intent = new Intent(activity, GameDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getGame_id());
            bundle.putString("gameName", bean.getGame_name());
            bundle.putString("iconUrl", bean.getGame_ico());
            bundle.putString("downloadUrl", bean.getGame_downurl());
            bundle.putString("packageName", bean.getGame_packagename());
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }

        /**
         * Caches the cell's icon, name and gift-count views.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView gameName;
            private TextView giftCount;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                gameName = (TextView) itemView.findViewById(R.id.game_name);
                giftCount = (TextView) itemView.findViewById(R.id.gift_count);
            }
        }
    }
}
