/*
 * Feeds the download manager screen with two kinds of rows, each wrapped as a DownloadBean. One
 * kind is the downloads held in DownloadTool's map; the other is installed games for which
 * AppInfoTool lists a newer version, each given a freshly built DownloadBtn. notifyData reloads
 * the held downloads and shows an empty-state text instead of the list when there are none.
 * recyclerAdapter must have installed a DownloadManagerAdapter first, because notifyData casts the
 * current adapter to that type.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.game.DownloadManagerAdapter;
import com.dorvovik.GameCenter.bean.CheckUpdateGameInfo;
import com.dorvovik.GameCenter.bean.DownloadBean;
import com.dorvovik.GameCenter.bean.InstallAppInfo;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.view.DownloadBtn;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadManagerDispose {

    /**
     * flag and the cancel listener are passed straight to the adapter, which decides how each row
     * behaves.
     */
    public DownloadManagerAdapter recyclerAdapter(Activity activity, RecyclerView recyclerView, List<DownloadBean> datas,
                                                  String flag, DownloadManagerAdapter.CancelDownListener onCancelDownListener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
        DownloadManagerAdapter downloadManagerAdapter = new DownloadManagerAdapter(activity, datas, flag, onCancelDownListener);
        recyclerView.setAdapter(downloadManagerAdapter);
        return downloadManagerAdapter;
    }

    // 获取正在下载的数据
    public List<DownloadBean> getDatas(Activity activity) {
        // Called before the static getDownMap read so DownloadTool has been obtained with this
        // activity first; the returned instance is not used.
        DownloadTool.getInstance(activity);
        Map<String, DownloadBean> downMap = DownloadTool.getDownMap();
        List<DownloadBean> datas = new ArrayList<>();
        // Rows follow the map's key iteration order, so list order depends on the Map type
        // DownloadTool keeps.
        for (String key : downMap.keySet()) {
            datas.add(downMap.get(key));
        }
        return datas;
    }

    // 获取可更新游戏的数据
    public List<DownloadBean> changeDatas(Activity activity) {
        // An empty result means no installed game has a newer version that is not already in the
        // download map.
        List<DownloadBean> datas = new ArrayList<>();
        List<CheckUpdateGameInfo> updateDatas = AppInfoTool.getInstance(activity).getUpdateGameInfoList();
        List<InstallAppInfo> installAppInfoList = AppInfoTool.getInstance(activity).getAllInstallPackList();
        for (int i=0; i<updateDatas.size(); i++) {
            CheckUpdateGameInfo checkUpdateGameInfo = updateDatas.get(i);
            for (int j=0; j<installAppInfoList.size(); j++) {
                // A game qualifies only when its package is installed and its download URL is not
                // already a key in the download map, so a game already downloading is not listed
                // again.
                if (installAppInfoList.get(j).getPackName().equals(checkUpdateGameInfo.getGame_packagename())
                        && !DownloadTool.getDownMap().containsKey(checkUpdateGameInfo.getGame_downurl())) {
                    // 获取安装包的版本号
                    int nowVer = Integer.parseInt((installAppInfoList.get(j)).getVersionCode());
                    // Versions compare as integers; a value that is not a whole number makes
                    // Integer.parseInt throw and ends the whole scan.
                    int maxVer = Integer.parseInt(checkUpdateGameInfo.getGame_interiorver());
                    // Example: installed versionCode 12 and Game_interiorver 15 give 12 < 15, so a
                    // row is added; equal codes add nothing.
                    if (nowVer < maxVer) {
                        DownloadBean downloadBean = new DownloadBean();
                        DownloadBtn downloadBtn = new DownloadBtn(activity);
                        downloadBtn.setGameId(checkUpdateGameInfo.getGame_id());
                        // The label reads like "V1.2 --> " followed by Game_ver as stored: the
                        // installed versionName gets a V prefix.
                        downloadBtn.setGameVer("V" + installAppInfoList.get(j).getVersionName() + " --> " + checkUpdateGameInfo.getGame_ver());
                        downloadBtn.setGameSize(checkUpdateGameInfo.getGame_size());
                        downloadBtn.setGameName(checkUpdateGameInfo.getGame_name());
                        downloadBtn.setGameIcon(checkUpdateGameInfo.getGame_ico());
                        downloadBtn.setPackageName(checkUpdateGameInfo.getGame_packagename());
                        downloadBtn.setDownUrl(checkUpdateGameInfo.getGame_downurl());
                        DownloadTool.getInstance(activity).removeDownloadBack(downloadBtn);
                        downloadBean.setBtn(downloadBtn);
                        datas.add(downloadBean);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * getDatas runs on the calling thread and only the visibility and adapter changes are posted,
     * so those view updates happen on the main thread even when this is called from another
     * thread.
     */
    public void notifyData(Activity activity, RecyclerView recyclerView, TextView emptyText) {
        final DownloadManagerAdapter adapter = (DownloadManagerAdapter) recyclerView.getAdapter();
        final List<DownloadBean> beans = getDatas(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When there are no downloads the adapter keeps its old rows and only visibility
                // changes; new data is set only when the list is not empty.
                if (beans.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    adapter.setDatas(beans);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
