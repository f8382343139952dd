/*
 * Wraps the xUtils HTTP client for multipart uploads and file downloads, reporting progress and
 * outcome through its own Callback. Both getInstance overloads return one shared XutilsTool and
 * overwrite the static context; the Activity overload also sets the activity used for upload
 * toasts. init must run with an Application context before any request, since it hands that
 * context to x.Ext.init. Each transfer maps xUtils events onto succ, fail and loading.
 */
package com.dorvovik.GameCenter.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class XutilsTool extends HttpTool {

    private static final String TAG = "XutilsTool";
    private static Context context;
    private static Activity activity;
    private static XutilsTool xutilsTool;

    public static XutilsTool getInstance(Activity act) {
        activity = act;
        return getInstance((Context) act);
    }

    /**
     * Every call replaces the static context even though the instance is created only once, so
     * init uses whichever context was passed last.
     */
    public static XutilsTool getInstance(Context ctx) {
        context = ctx;
        if (xutilsTool == null) {
            xutilsTool = new XutilsTool();
        }
        return xutilsTool;
    }

    public void init() {
        // The cast throws unless the last context given to getInstance is the Application itself.
        x.Ext.init((Application) context);
        x.Ext.setDebug(false);
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param callback
     */
    public void upload(String url, File file, final Callback callback) {
        RequestParams requestParams = new RequestParams(url);
        // The file is sent as a multipart body part named uploadFile.
        requestParams.addBodyParameter("uploadFile", file);
        x.http().post(requestParams, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Toasts use the activity from the last getInstance(Activity) call, so upload
                // needs that overload to have run first.
                Toast.makeText(activity, activity.getString(R.string.upload_succ), Toast.LENGTH_SHORT).show();
                callback.succ(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(activity, activity.getString(R.string.upload_fail), Toast.LENGTH_SHORT).show();
                callback.fail();
                LogTool.i(TAG, ex.getMessage());
            }

            // Cancellation is not forwarded, so callers get neither succ nor fail for a cancelled
            // upload.
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                callback.loading(total, current, isUploading);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url
     * @param fileName
     */
    public void downLoad(String url, String fileName, final Callback callback) {
        RequestParams requestParams = new RequestParams(url);
        // The file is saved under ConstantTool.SD_PATH, and with auto-rename on xUtils may change
        // the final name, so callers should use the File handed to succ rather than rebuild the
        // path.
        requestParams.setSaveFilePath(ConstantTool.SD_PATH + fileName);
        requestParams.setAutoRename(true);

        x.http().post(requestParams, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callback.succ(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogTool.i(TAG, ex.getMessage() + " -- " + isOnCallback);
                callback.fail();
            }

            // Unlike upload, a cancelled download reports fail to the caller.
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                LogTool.i(TAG, cex.getMessage());
                callback.fail();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callback.loading(total, current, isDownloading);
            }
        });
    }


    /**
     * succ receives the String body for uploads and the saved File for downloads; loading gets
     * byte totals from xUtils plus its flag for whether the transfer is underway.
     */
    public interface Callback {
        void succ(Object result);

        void fail();

        void loading(long total, long current, boolean inProgress);
    }


}
