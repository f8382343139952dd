/*
 * Keeps one loading dialog in a static field shared by every caller. init first dismisses any
 * existing dialog and then creates a new one for the given activity. show, delayDismiss and
 * dismiss act only on whichever dialog is current.
 */
package com.dorvovik.GameCenter.tool;

import android.app.Activity;
import android.os.Handler;

import com.dorvovik.GameCenter.view.LoadingDialog;

public class DialogTool {
    private static DialogTool dialogTool;
    private static LoadingDialog loadingDialog;
    private static final int delay_time = 100;

    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so delayed
     * dismissals run on that thread.
     */
    private Handler handler = new Handler();

    public static DialogTool getInstance() {
        if(dialogTool == null) dialogTool = new DialogTool();
        return dialogTool;
    }

    public DialogTool init(Activity activity){
        dismiss();
        loadingDialog = new LoadingDialog(activity);
        return dialogTool;
    }

    public DialogTool init(Activity activity,int theme){
        dismiss();
        loadingDialog = new LoadingDialog(activity,theme);
        return dialogTool;
    }

    public void show(){
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 延时消失，防止圈圈闪一下
     */
    public void delayDismiss(){
        if(loadingDialog != null && loadingDialog.isShowing()) {
            final LoadingDialog shown = loadingDialog;
            // The runnable captured the dialog that was showing. If init has created a new one
            // within the 100 ms, the comparison fails and the new dialog stays up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog == shown) dismiss();
                }
            },delay_time);
        }
    }

    public void dismiss(){
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when nothing was showing, so show does nothing until init is called again.
        loadingDialog = null;
    }
}
