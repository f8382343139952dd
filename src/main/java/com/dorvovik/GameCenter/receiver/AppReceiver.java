/*
 * Reacts to package add, replace and remove broadcasts. It maps the action to a callback code,
 * reads the package name from the intent data, rebuilds the installed-package snapshot in
 * AppInfoTool, and then passes the code and name to the optional callback. Any other action still
 * rebuilds the snapshot and reports code -1 with an empty package name.
 */
package com.dorvovik.GameCenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.LogTool;

public class AppReceiver extends BroadcastReceiver {
    private static final String TAG = "AppReceiver";
    /**
     * Set by the constructor; onReceive uses the context it is handed instead.
     */
    private Context con;

    public AppReceiver(Context con){
        this.con = con;
    }


    @Override public void onReceive(Context context, Intent intent) {
        context.getPackageManager();
        int code = -1;
        String pack = "";
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            pack = intent.getData().getSchemeSpecificPart();
            LogTool.d(TAG, "--------安装成功 " + pack);
            code = AppReceiverCallback.code_add;
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {
            pack = intent.getData().getSchemeSpecificPart();
            LogTool.d(TAG, "--------替换成功 " + pack);
            code = AppReceiverCallback.code_replaced;
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
            pack = intent.getData().getSchemeSpecificPart();
            LogTool.d(TAG, "--------卸载成功 " + pack);
            code = AppReceiverCallback.code_removed;
        }
        // The snapshot is rebuilt before the callback runs, so a callback that calls gameIsInstall
        // already sees the added or removed package.
        AppInfoTool.getInstance(context).allInstallGame();
        // The callback stays null until setCallback is called; until then a broadcast only
        // refreshes the snapshot.
        if(callback != null)
            callback.appCallback(code,pack);
    }

    /**
     * The codes are 100 for added, 101 for replaced and 102 for removed. They are kept apart from
     * the -1 that unmatched actions report.
     */
    public interface AppReceiverCallback{
        int code_add = 100;
        int code_replaced = 101;
        int code_removed = 102;
        void appCallback(int code,String packName);
    }
    private AppReceiverCallback callback;

    public AppReceiverCallback getCallback() {
        return callback;
    }

    public void setCallback(AppReceiverCallback callback) {
        this.callback = callback;
    }
}
