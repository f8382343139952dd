/*
 * Coordinates APK downloads for game buttons and the app's own update. downMap holds active
 * downloads by URL and caps them at three. downloadBackMap holds, per URL, the DownloadBtn
 * listeners that receive progress, so several buttons for the same game stay in step. initDownInfo
 * configures a button and registers it, download animates the button and starts OkhttpTool, and
 * downloadSucc installs the file and frees the slot. removeDownloadBack detaches a button.
 * updateApp drives the self-update dialog, and on its forced path it installs and then ends the
 * process.
 */
package com.dorvovik.GameCenter.tool;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.DownloadBean;
import com.dorvovik.GameCenter.bean.UpdateInfo;
import com.dorvovik.GameCenter.view.DownloadBtn;
import com.dorvovik.GameCenter.view.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTool {

    /**
     * Update-check result codes; the optional path sends no_update to the caller's handler when
     * declined.
     */
    public static final int force_update = 100;                 //强制更新
    public static final int unforce_update = 101;               //不强制更新
    public static final int no_update = 102;                    //不更新
    public static final int is_newest = 103;                    //已是最新版本

    /**
     * Message what codes for the buttons. With what_loading, arg1 carries the total and arg2 the
     * current progress.
     */
    public static final int what_succ = 200;                    //下载成功
    public static final int what_error = 201;                   //下载失败
    public static final int what_loading = 202;                 //正在下载

    private static final String TAG = "DownloadTool";

    private static DownloadTool tool;
    private static Context con;
    /**
     * Static and shared by all callers; an entry exists from the start of a download until
     * downloadSucc removes it.
     */
    private static Map<String,DownloadBean> downMap;
    private static Map<String,List<OkhttpTool.OkDownloadBack>> downloadBackMap;
    private static final int max_size = 3;

    public static Map<String,DownloadBean> getDownMap(){
        return downMap;
    }

    public static Map<String,List<OkhttpTool.OkDownloadBack>> getDownloadBackMap(){
        return downloadBackMap;
    }

    /**
     * The maps are created only once and keep their contents across calls, while con is replaced
     * on every call.
     */
    public static DownloadTool getInstance(Context context){
        con = context;
        if(tool == null) tool = new DownloadTool();
        if(downMap == null) downMap = new HashMap<>();
        if(downloadBackMap == null) downloadBackMap = new HashMap<>();
        return tool;
    }

    /**
     * 初始化下载信息，包括 包名、下载地址、游戏图标
     * @param button        按钮
     * @param downUrl       下载地址
     * @param packageName   包名
     * @param gameIcon      图标地址
     * @return              下载工具
     */
    public DownloadTool initDownInfo(DownloadBtn button,String downUrl, String packageName,String gameIcon,String gameName,String gameSize,String gameVer){
        button.setText(con.getString(R.string.download));
        button.setPackageName(packageName);
        button.setDownUrl(downUrl);
        button.setGameIcon(gameIcon);
        button.setGameName(gameName);
        button.setGameSize(gameSize);
        button.setGameVer(gameVer);
        // Returns the singleton, so the call can be chained.
        return initStatus(button,downUrl);
    }

    /**
     * 初始化恢复下载情况
     * @param button    下载按钮
     * @param downUrl   下载地址
     * @return          下载工具
     */
    private DownloadTool initStatus(DownloadBtn button,String downUrl){
        // Restores a button for a URL already in downMap. If the bean reports isStop, a
        // what_loading message with max as arg1 and prog as arg2 redraws the saved progress.
        if(downMap.containsKey(downUrl)){
            DownloadBean downloadBean = downMap.get(downUrl);
            if(downloadBean.isStop()){
                button.handler.sendMessage(Message.obtain(button.handler,what_loading,downloadBean.getMax(),downloadBean.getProg()));
            }
        }
        // Registered even with no download running, so a later download of this URL reaches the
        // button.
        addDownloadBack(downUrl,button);
        return tool;
    }

    /**
     * 打开应用
     */
    public boolean openApp(DownloadBtn button,String packageName){
        boolean flag = false;
        try{
            // Any exception from looking up or starting the launch intent leaves flag false.
            Intent intent = con.getPackageManager().getLaunchIntentForPackage(packageName);
            con.startActivity(intent);
            flag = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        // When the app cannot be opened, the button falls back to install if a matching APK is in
        // the download folder, otherwise to download.
        if(!flag){
            if(hadDownloadApk(packageName) != null){
                Toast.makeText(con,con.getString(R.string.open_error_and_install),Toast.LENGTH_SHORT).show();
                button.setText(con.getString(R.string.install));
            }else{
                Toast.makeText(con,con.getString(R.string.open_error_and_download),Toast.LENGTH_SHORT).show();
                button.setText(con.getString(R.string.download));
            }
        }
        return flag;
    }

    /**
     * 检查是否有这个apk安装包
     */
    public File hadDownloadApk(String packageName){
        // Parses every file in the download folder and returns the first whose package name
        // matches. Returns null when the folder is missing or unreadable (listFiles gives null) or
        // nothing matches.
        File hadDownload = null;
        File downloadDir = new File(ConstantTool.SD_PATH_DOWN);
        File[] listFiles = downloadDir.listFiles();
        if(listFiles == null) return null;
        for(File df : listFiles){
            String pack = AppInfoTool.getInstance(con).downloadApkPackageName(df.getAbsolutePath());
            System.out.println("pack--"+pack);
            if(packageName.equals(pack)){
                hadDownload = df;
                break;
            }
        }
        return hadDownload;
    }

    public void downloadSucc(String url,File file){
        // Installs only while the URL is still in downMap, then removes the entry, which frees one
        // of the three download slots.
        if(downMap.containsKey(url)){
            installApk(file);
            downMap.remove(url);
        }
    }

    public void installApk(File file){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 the file must be shared through the FileProvider with authority packageName
        // + ".fileprovider" and a read grant. Older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(con, con.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        con.startActivity(intent);
    }

    /**
     * 下载
     * @param url
     */
    public void download(final DownloadBtn button, final String url){

        // The limit counts the entries in downMap, so with three downloads active a fourth only
        // shows the wait message.
        if(downMap.size() < max_size) {
            button.btn2prog(new DownloadBtn.AnimationListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    DownloadBean downloadBean = new DownloadBean();
                    downloadBean.setBtn(button);
                    // The file name is the last path segment of the URL: a URL ending in
                    // "/files/game.apk" is saved as SD_PATH_DOWN + "game.apk".
                    String absPath = ConstantTool.SD_PATH_DOWN + url.split("/")[url.split("/").length - 1];
                    // Registered before the download starts: its thread looks the entry up from the first bytes on.
                    addDownloadBack(url,button);
                    // Put in downMap before the download starts, so it counts toward the limit and
                    // downloadSucc can find it.
                    downMap.put(url, downloadBean);
                    OkhttpTool.getInstance(con).download(url, absPath);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
        }else {
            Toast.makeText(con, con.getResources().getString(R.string.wait_loading), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the list for a URL on first use; later buttons are appended to that list.
     */
    private void addDownloadBack(String url,DownloadBtn button){
        if(downloadBackMap.containsKey(url)) {
            // A button that initDownInfo listed is not listed again, so it hears each event once
            // and a removal leaves no copy behind.
            if(!downloadBackMap.get(url).contains(button))
                downloadBackMap.get(url).add(button);
        }else{
            List<OkhttpTool.OkDownloadBack> downloadBackList = new ArrayList<>();
            downloadBackList.add(button);
            downloadBackMap.put(url,downloadBackList);
        }
    }

    public void removeDownloadBack(DownloadBtn button){
        if(downloadBackMap.containsKey(button.getDownUrl())){
            LogTool.i(TAG,"remove download back -- "+button);
            // Only this button leaves the list; the list stays in the map even when it becomes
            // empty.
            downloadBackMap.get(button.getDownUrl()).remove(button);
        }

        try{
            // Unregistering a receiver that was never registered throws; the catch keeps removal
            // going in that case.
            button.getContext().unregisterReceiver(button.getAppReceiver());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. With unforce_update, the first listener calls updateApp again with
     * force_update, which builds a new dialog, and the second sends no_update to the handler. With
     * force_update, the dialog opens and the download starts at once.
     */
    public void updateApp(final Activity activity, final Handler handler, final int type, final UpdateInfo updateInfo){

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ProgressDialog dialog = new ProgressDialog(activity);
                if(type == unforce_update) {
                    dialog.init(activity, true).setTitle(activity.getString(R.string.update_remind)).setMsg(updateInfo.getVerdesc()).setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            updateApp(activity, handler, force_update, updateInfo);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            handler.sendEmptyMessage(no_update);
                        }
                    });
                }else if(type == force_update){
                    dialog.init(activity, false).setTitle(activity.getString(R.string.update_remind)).setMsg(updateInfo.getVerdesc());
                    download(activity,dialog,updateInfo.getFileurl());
                }
                dialog.show();
            }
        });
    }

    /**
     * Saves the file under SD_PATH_DOWN using the URL's last path segment and reports progress on
     * the UI thread. When current equals total, it starts the installer, finishes the activity and
     * ends the process with System.exit(0).
     */
    private void download(final Activity activity,final ProgressDialog dialog, String url) {

        String filename = url.split("/")[url.split("/").length - 1];
        String savePath = ConstantTool.SD_PATH_DOWN + filename;
        OkhttpTool.getInstance(activity).download(url, savePath, new OkhttpTool.OkDownloadBack() {
            @Override
            public void download(String url, final long current, final long total, final File result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both long values are cast to int before they reach the dialog.
                        dialog.setProgress((int) current);
                        dialog.setMax((int) total);
                        if (current == total) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", result);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                            }
                            activity.startActivity(intent);
                            activity.finish();
                            System.exit(0);
                        }
                    }
                });
            }

            @Override
            public void fail(String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure closes the dialog and shows a short message; the path argument
                        // is not used.
                        dialog.dismiss();
                        Toast.makeText(activity, activity.getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
