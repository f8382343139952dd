package sdoj.oisp;

/**
 * A download that cannot be started.
 */
public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
