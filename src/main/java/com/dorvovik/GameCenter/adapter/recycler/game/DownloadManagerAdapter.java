/*
 * Lists DownloadBean entries in the vertical game row layout for two screens chosen by flag. In
 * the download manager, tapping a row asks whether to cancel that download; in the update manager,
 * tapping opens the game's detail screen. Each row shows the icon, name, size and version from the
 * bean's button data and hands its download button to DownloadTool. Cancellation itself is left to
 * the CancelDownListener passed in.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.DownloadBean;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

public class DownloadManagerAdapter extends GameVerticalAdapter {

    /**
     * These are the flag values compared against the constructor's flag. Any other value makes row
     * taps do nothing.
     */
    public static final String downManager = "down_manager";
    public static final String updateManager = "update_manager";

    /**
     * Called with the bean once the user confirms the cancel. The adapter does not change its own
     * list here.
     */
    public interface CancelDownListener {
        void cancelListener(DownloadBean info);
    }

    private CancelDownListener listener;

    public DownloadManagerAdapter(Activity activity, List list, String flag, CancelDownListener listener) {
        super(activity, list, flag);
        this.listener = listener;
    }

    @Override
    public List<DownloadBean> getDatas() {
        return datas;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        final DownloadBean info = (DownloadBean) datas.get(position);
        ImageLoaderTool.getInstance().displayImage(info.getBtn().getGameIcon(), myHolder.gameIcon, ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default));
        myHolder.gameName.setText(info.getBtn().getGameName());
        myHolder.gameDescription.setText("");
        // The description and category slots carry size and version, each prefixed with its label
        // string.
        myHolder.gameDescription.setText(activity.getString(R.string.game_size) + info.getBtn().getGameSize());
        myHolder.gameCategory.setText(activity.getString(R.string.game_version) + info.getBtn().getGameVer());
        myHolder.gameRebate.setVisibility(View.GONE);

        DownloadTool.getInstance(activity).initDownInfo(myHolder.downloadBtn, info.getBtn().getDownUrl(), info.getBtn().getPackageName(), info.getBtn().getGameIcon(), info.getBtn().getGameName(), info.getBtn().getGameSize(), info.getBtn().getGameVer());

        // In the update screen the download button is made not clickable. The flag is fixed for
        // each adapter, so holders never need it set back.
        if (flag.equals(updateManager)) {
            myHolder.downloadBtn.setClickable(false);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals(downManager)) {
                    // The dialog cannot be cancelled by back or an outside touch. Only the confirm
                    // button reports the bean to the listener.
                    new AlertDialog.Builder(activity).setCancelable(false).setTitle(activity.getString(R.string.remind)).setMessage(activity.getString(R.string.are_you_sure_cancle_download)).setPositiveButton(activity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.cancelListener(info);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                } else if (flag.equals(updateManager)) {
                    // A GameInfo is built from the bean's button data because toGameDetail takes
                    // that type.
                    GameInfo model = new GameInfo();
                    model.setGame_id(info.getBtn().getGameId());
                    model.setGame_name(info.getBtn().getGameName());
                    model.setGame_ico(info.getBtn().getGameIcon());
                    model.setGame_downurl(info.getBtn().getDownUrl());
                    model.setGame_packagename(info.getBtn().getPackageName());

                    toGameDetail(model);
                }
            }
        });
    }
}
