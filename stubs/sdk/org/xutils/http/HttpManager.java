// Stand-in for xUtils3 (org.xutils), which no registry serves: x.http().post sends the request
// with okhttp3 off the main thread and calls the callback back on the main thread: the body
// text as the result, or the saved File when the params have a save path.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpManager {

    public static boolean debug;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * This stub's post returns nothing and never calls onWaiting or onCancelled. In xUtils3, post
     * returns a Callback.Cancelable, and onWaiting reports that the request is queued.
     */
    public <T> void post(final RequestParams params, final Callback.ProgressCallback<T> callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStarted();
            }
        });
        Request request = new Request.Builder().url(params.uri).post(params.body()).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(params, callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-success status reaches onError here as a plain IOException.
                        // xUtils3 instead passes an HttpException that carries the response code.
                        throw new IOException("HTTP " + response.code() + " " + params.uri);
                    }
                    final Object result = params.saveFilePath == null ? body.string() : save(params, response, callback);
                    if (debug) Log.d("x.http", params.uri + " succeeded");
                    main.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            try {
                                callback.onSuccess((T) result);
                            } catch (Throwable t) {
                                callback.onError(t, true);
                            }
                            callback.onFinished();
                        }
                    });
                } catch (IOException e) {
                    error(params, callback, e);
                }
            }
        });
    }

    private void error(RequestParams params, final Callback.ProgressCallback<?> callback, final IOException e) {
        if (debug) Log.d("x.http", params.uri + " failed", e);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e, false);
                callback.onFinished();
            }
        });
    }

    private File save(RequestParams params, Response response, final Callback.ProgressCallback<?> callback) throws IOException {
        File file = new File(params.saveFilePath);
        String disposition = response.header("Content-Disposition");
        if (params.autoRename && disposition != null) {
            for (String part : disposition.split(";")) {
                if (part.trim().startsWith("filename=")) {
                    file = new File(file.getParentFile(), part.trim().substring(9).replace("\"", ""));
                }
            }
        }
        final long total = response.body().contentLength();
        long current = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                final long done = current;
                // This stub posts onLoading for every buffer read, up to 8 KiB each. xUtils3
                // throttles progress callbacks by a time span set in RequestParams.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoading(total, done, true);
                    }
                });
            }
        }
        return file;
    }
}
