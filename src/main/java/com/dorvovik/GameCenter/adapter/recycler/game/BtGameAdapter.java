/*
 * Binds BtGameInfo rows into the vertical game row layout inherited from GameVerticalAdapter,
 * reusing its view holders and its shared activity and datas fields. Each bind fills the icon,
 * name, type text, size and an optional rebate tag, then hands the download button to
 * DownloadTool. Tapping the row opens the game detail screen through toGameDetail. Tapping the
 * rebate tag opens a web page whose address is assembled from saved preferences.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.WebViewActivity;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.bean.BtGameInfo;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;

import java.util.List;

public class BtGameAdapter extends GameVerticalAdapter {


    public BtGameAdapter(Activity activity, List<BtGameInfo> list, String flag) {
        super(activity, list, flag);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Nothing changes from the parent, so these rows use the same holder as the inherited
        // vertical layout.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder myHolder = (ViewHolder) holder;
        final BtGameInfo info = (BtGameInfo) datas.get(position);
        ImageLoaderTool.getInstance().displayImage(info.getGame_icon(), myHolder.gameIcon, ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default));
        myHolder.gameName.setText(info.getGame_name());
        // Line breaks become spaces so the type text stays on one line of the row.
        myHolder.gameDescription.setText(info.getTypename().replace("\n", " ").replace("\r", " "));

        // The category slot is reused here to show the game size.
        myHolder.gameCategory.setText(info.getGame_size());

        // Both branches set visibility because holders are recycled. A tag shown for one game must
        // be hidden again when the next game has no rebate text.
        if (info.getGame_isshow().equals("")) {
            myHolder.gameRebate.setVisibility(View.GONE);
        } else {
            myHolder.gameRebate.setVisibility(View.VISIBLE);
            myHolder.gameRebate.setText(info.getGame_isshow());
        }
        myHolder.gameLabel.setVisibility(View.INVISIBLE);

        myHolder.gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGameDetail(info);
            }
        });

        myHolder.gameRebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesTool sptool = SharedPreferencesTool.Builder.build(activity, "user_info");
                String accountId = (String) sptool.get("accountid", "");
                String isagent = (String) sptool.get("isagent", "");
                sptool = SharedPreferencesTool.Builder.build(activity, "init_info");
                String rebateUrl = (String) sptool.get("rebate_url", "");
                // The base URL comes from the init_info preferences, and the agent flag and
                // account id come from user_info. With rebate_url R, isagent 1 and accountid 42,
                // the link is R?isagent=1&accountid=42.
                String link = rebateUrl+"?isagent="+isagent+"&accountid="+accountId;

                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.getString(R.string.rebate_rule));
                bundle.putString("link" , link);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        });

        // This runs on every bind, so the recycled download button is handed this row's URL,
        // package, icon, name, size and version.
        DownloadTool.getInstance(activity).initDownInfo(myHolder.downloadBtn, info.getGame_downurl(), info.getGame_packagename(), info.getGame_icon(), info.getGame_name(), info.getGame_size(), info.getGame_ver());
    }

    /**
     * Opens GameDetailActivity with the same five extras as the banner adapter, then plays the
     * activity_right_in and activity_left_out transition.
     */
    protected void toGameDetail(BtGameInfo info) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gameId", info.getGame_id());
        bundle.putString("gameName", info.getGame_name());
        bundle.putString("iconUrl", info.getGame_icon());
        bundle.putString("downloadUrl", info.getGame_downurl());
        bundle.putString("packageName", info.getGame_packagename());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

}
