package sdoj.oisp;

/**
 * Told once when a FileDownloader ends, on its own thread.
 */
public interface DownloadListener {
    void onSuccess(DownInfo info);

    void onFailure(DownInfo info, String message);
}
