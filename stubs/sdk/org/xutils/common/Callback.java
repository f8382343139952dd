// Stand-in for xUtils3 (org.xutils), which no registry serves: the callbacks of x.http().post,
// all run on the Android main thread.
package org.xutils.common;

public interface Callback {

    interface ProgressCallback<ResultType> {
        void onSuccess(ResultType result);

        /** isOnCallback is true when the exception came out of onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        /** Called last, after onSuccess or onError. */
        void onFinished();

        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean isDownloading);
    }

    class CancelledException extends RuntimeException {
    }
}
