/*
 * Sends form-encoded POST requests to the game center server and streams file downloads, reporting
 * results through callbacks. Callers first get the singleton, which records the Context and, for
 * an Activity, the Activity used by the loading dialog. They then queue parameters with add and
 * finish with post on the same thread, or call download. post attaches the headers from
 * addHeadMap, decrypts the response body and splits its JSON into code, msg and data; only code
 * "0" counts as success. Download progress goes either to the listeners DownloadTool keeps for the
 * URL or to a single callback passed in.
 */
package com.dorvovik.GameCenter.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.util.AESSecurity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 * okhttp post 和downlaod
 *
 */
public class OkhttpTool extends HttpTool {
    /**
     * The single shared instance; each getInstance call updates the static context fields and then
     * returns it.
     */
    private static OkhttpTool okhttpTool;
    // Each thread gathers its own parameters: requests start on the UI thread and also from other
    // requests' callbacks, and one thread's post must not send or clear another's.
    private static final ThreadLocal<Map<String, String>> threadParams = new ThreadLocal<Map<String, String>>() {
        @Override
        protected Map<String, String> initialValue() {
            return new HashMap<>();
        }
    };
    /**
     * Overwritten by every getInstance call, so post and download use the most recently passed
     * Context for the network check, the toasts and the headers.
     */
    private static Context context;
    /**
     * Set only by the Activity overload and never cleared; while it is null, the loading dialog is
     * neither shown nor dismissed.
     */
    private static Activity act;

    private static final String TAG = "OkhttpTool";
    /**
     * Built once, on the first getInstance call. Posts get a 30-second connect timeout, retry on
     * connection failure and the logging interceptor.
     */
    private static OkHttpClient postClient;
    /**
     * Downloads get a 10-minute connect timeout and no interceptor.
     */
    private static OkHttpClient downClient;


    public static OkhttpTool getInstance(Activity activity) {
        act = activity;
        return getInstance((Context)activity);
    }

    public static OkhttpTool getInstance(Context ctx) {
        context = ctx;
        if (okhttpTool == null) {
            okhttpTool = new OkhttpTool();
        }
        if (postClient == null) {
            postClient = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .retryOnConnectionFailure(true)   //（出现错误）设置是否重试
                    .connectTimeout(30, TimeUnit.SECONDS)      //（连接）设置超时时间（单位：秒）
                    .build();
        }
        if (downClient == null) {
            downClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.MINUTES)      //（连接）设置超时时间（单位：分钟）
                    .build();
        }
        return okhttpTool;
    }

    /**
     * Stores into the calling thread's map, so a later add with the same key replaces the earlier
     * value; it returns the singleton, so calls chain, e.g. add("page", "1").add("size",
     * "10").post(...).
     */
    public OkhttpTool add(String key, String value) {
        threadParams.get().put(key, value);

        return okhttpTool;
    }

    /**
     * okhttp请求
     *
     * @param method     方法名
     * @param okCallback 请求返回接口，
     */
    public void post(final String method, final OkCallback okCallback) {
        Map<String, String> map = threadParams.get();
        // When offline the user sees the error_net toast and okCallback is never called, so the
        // caller gets neither success nor failure.
        if (!HttpTool.isConnect(context)) { //判断网络状态
            Toast.makeText(context, context.getString(R.string.error_net), Toast.LENGTH_SHORT).show();
            return;
        }

        boolean openLoading = true;

        //不显示加载的接口
        String[] special = {GET_ADDR_METHOD, GET_ALL_GAME, SPLASH_ADV_METHOD,
                NEW_MISSION, NO_COMPLETE_MISSION, COMPLETE_MISSION, GET_COMMODITY_METHOD,
                GET_ANNOUNCE_INFO_METHOD, MY_IN, GIFT_INFO, GET_MYGIFT, LUCKY_RESULT, POST_COMPLETE_MISSION
        };
        // Exact string match on the method name: post(GET_ALL_GAME, cb) clears openLoading and no
        // dialog appears, while post(INIT, cb) shows it.
        for (String s: special) {
            if (s.equals(method)) {
                openLoading = false;
            }
        }
        // The show request goes through handler as message 0, so the dialog is shown on the
        // handler's thread rather than here.
        if (openLoading) {
            //加载dialog显示
            handler.sendEmptyMessage(0);
        }


        // The parameter log appears only while LogTool debugging is on.
        LogTool.i(TAG, method + " -- map -- " + map.toString());
        final FormBody.Builder builder = new FormBody.Builder();
        Set<String> set = map.keySet();

        for (String key : set) {
            builder.add(key, map.get(key));
        }

        String url;
        // Both branches produce REQUEST_URL + method; with the default base, INIT becomes
        // DEFAULT_HTTP_URL + "getinit.php".
        if (REQUEST_URL.equals(DEFAULT_HTTP_URL)) {
            url = DEFAULT_HTTP_URL + method;
        } else {
            url = REQUEST_URL + method;
        }
        Request.Builder reqBuild = new Request.Builder()
                .url(url)
                .post(builder.build());

        /**
         * base header
         */
        Map<String,String> head = addHeadMap(context);
        // Every header from addHeadMap is added, so each post carries the device data plus the
        // stored account and session ids.
        for (String key: head.keySet()) {
            reqBuild.addHeader(key, head.get(key));
        }

        // enqueue runs the finished request on OkHttp's own threads, so both callback methods
        // below run off the UI thread; okCallback must switch to the UI thread itself before
        // touching views.
        final Request request = reqBuild.build();

        //创建call对象，调用.enqueue()加入的请求队列中
        postClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // Message 1 asks for the dialog to be dismissed; it is sent even when this method
                // skipped the dialog.
                handler.sendEmptyMessage(1);
                // Network errors reach the caller as code "-1".
                okCallback.failure("-1", "okhttp request failed 1");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissal is requested before the body is read, whatever the HTTP status.
                handler.sendEmptyMessage(1);
                String callback = response.body().string();
                // Decryption happens before the status check, so error bodies are decrypted and
                // logged too.
                callback = AESSecurity.constantdecryptResult(callback, "AES_KEY_16_CHARS");
                LogTool.i(TAG, method + " -- " + callback + "?");
                if (response.isSuccessful()) {
                    try {
                        // optString returns "" for a missing key, so when code is "0" but the body
                        // has no data field, success still receives an empty string.
                        String code = JsonTool.optString(callback, "code");
                        String msg = JsonTool.optString(callback, "msg");
                        String data = JsonTool.optString(callback, "data");

                        if ("0".equals(code)) {
                            okCallback.success(data);
                        } else {
                            // Non-zero server codes pass the server's own code and msg through
                            // unchanged.
                            okCallback.failure(code, msg);
                        }
                    } catch (JSONException e) {
                        // Reached when the decrypted body is not a JSON object.
                        okCallback.failure("-1", "okhttp request failed 2");
                        e.printStackTrace();
                    }
                } else {
                    // HTTP error statuses arrive as "-1", with the status in msg, e.g. "okhttp
                    // request failed 404".
                    okCallback.failure("-1", "okhttp request failed " + response.code());
                }

            }
        });

        // Clearing after enqueue is fine because the form body already holds its own copy of the
        // pairs; it also leaves this thread's map empty for its next request.
        map.clear();
    }

    /**
     * okhttp下载
     *
     * @param url      文件url
     * @param fileName 下载路径
     */
    public OkhttpTool download(final String url, final String fileName) {
        // Same offline gate as post; the singleton is still returned, so chained calls keep
        // working.
        if (!HttpTool.isConnect(context)) { //判断网络状态
            Toast.makeText(context, context.getString(R.string.error_net), Toast.LENGTH_SHORT).show();
            return okhttpTool;
        }
        LogTool.d(TAG, "filename -- " + fileName);

        //创建一个Request
        final Request request = new Request.Builder().url(url).build();
        //new call
        Call call = downClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            private long current;

            @Override
            public void onFailure(Call call, IOException e) {

                // Listeners are looked up in DownloadTool by URL, which must already hold a list
                // for this URL; every registered listener is told of the failure.
                List<OkDownloadBack> okDownloadBackList = DownloadTool.getDownloadBackMap().get(url);
                for (OkDownloadBack okDownloadBack : okDownloadBackList) {
                    okDownloadBack.fail(url);
                }

                e.printStackTrace();
                LogTool.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is turned into an IOException and sent through onFailure, so
                // listeners see a single fail path for both cases.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                // Opening the stream creates the file at fileName, or empties it if it already
                // exists.
                FileOutputStream fos = new FileOutputStream(fileName);
                final File file = new File(fileName);
                try {
                    byte[] buffer = new byte[2048];
                    int len;
                    // Each pass checks this URL's entry in DownloadTool.getDownMap(). While
                    // isStop() is true nothing is read and the loop repeats until the flag clears.
                    // Otherwise it reads up to 2048 bytes and writes them out.
                    while (true) {
                        // 暂停时不读取，等待继续
                        if (!DownloadTool.getDownMap().get(url).isStop()) {

                            len = is.read(buffer);
                            current += len;
                            if (-1 == len) {
                                break;
                            }
                            fos.write(buffer, 0, len);

                            //调用下载返回
                            for (int i = 0; i < DownloadTool.getDownloadBackMap().get(url).size(); i++) {
                                // Max and progress are stored as int; contentLength() is -1 when
                                // the server sends no length.
                                DownloadTool.getDownMap().get(url).setMax((int) body.contentLength());
                                DownloadTool.getDownMap().get(url).setProg((int) current);

                                // After each chunk, every listener registered for the URL gets the
                                // running byte count.
                                DownloadTool.getDownloadBackMap().get(url).get(i).download(url, current, body.contentLength(), file);
                            }
                        }
                    }
                } catch (Exception e) {

                    // Any failure while reading or writing notifies all listeners; the partial
                    // file stays on disk.
                    e.printStackTrace();
                    List<OkDownloadBack> okDownloadBackList = DownloadTool.getDownloadBackMap().get(url);
                    for (OkDownloadBack okDownloadBack : okDownloadBackList) {
                        okDownloadBack.fail(url);
                    }

                } finally {
                    // Streams are closed whether the copy finished or failed.
                    is.close();
                    fos.flush();
                    fos.close();
                }

            }
        });

        return okhttpTool;
    }

    /**
     * okhttp下载
     *
     * @param url      文件url
     * @param fileName 下载路径
     */
    public OkhttpTool download(final String url, final String fileName, final OkDownloadBack okDownloadBack) {
        if (!HttpTool.isConnect(context)) { //判断网络状态
            Toast.makeText(context, context.getString(R.string.error_net), Toast.LENGTH_SHORT).show();
            return okhttpTool;
        }
        LogTool.d(TAG, "filename -- " + fileName);

        //创建一个Request
        final Request request = new Request.Builder().url(url).build();
        //new call
        Call call = downClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            private long current;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only the callback passed to this call is notified; DownloadTool's listeners are
                // not involved.
                okDownloadBack.fail(url);
                e.printStackTrace();
                LogTool.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                FileOutputStream fos = new FileOutputStream(fileName);
                final File file = new File(fileName);

                byte[] buffer = new byte[2048];
                int len;
                try {
                    while (true) {
                        len = is.read(buffer);
                        if (-1 == len) {
                            break;
                        }
                        // Counted only after the end-of-stream check: if each read fills the
                        // buffer, a 5,000-byte file reports cur 2048, 4096 and then 5000, with max
                        // 5000 when the server sends the length.
                        current += len;
                        fos.write(buffer, 0, len);

                        //调用下载返回

                        okDownloadBack.download(url, current, body.contentLength(), file);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or write error is reported once through fail; the finally block still
                    // closes both streams.
                    okDownloadBack.fail(url);
                } finally {
                    is.close();
                    fos.flush();
                    fos.close();
                }

            }
        });

        return okhttpTool;
    }

    /**
     * Runs on the Looper of the thread that created this Handler. Message 0 shows the DialogTool
     * dialog for the stored Activity, and message 1 calls its delayDismiss.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (act != null) {
                        DialogTool.getInstance().init(act).show();
                    }
                    break;
                case 1:
                    if (act != null) {
                        DialogTool.getInstance().init(act).delayDismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Passes each request on unchanged and logs a marker line once the response returns, visible
     * only while LogTool debugging is on.
     */
    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Response response = null;

            response = chain.proceed(request);

            LogTool.i(TAG, "interceptor -----------------------");

            return response;

        }

    }

    /**
     * Result of post: success receives the data field as a string; failure receives the server's
     * code and msg, or "-1" with a short description.
     */
    public interface OkCallback {

        void success(String data);

        void failure(String code, String msg);

    }

    /**
     * Download listener: cur is the number of bytes written so far, max is the content length and
     * f is the destination file.
     */
    public interface OkDownloadBack {

        void download(String path, long cur, long max, File f);

        void fail(String path);
    }

}
