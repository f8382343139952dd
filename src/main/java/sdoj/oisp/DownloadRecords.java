/*
 * Reads and writes DownInfo rows of the download table through CacheFacade, keyed by the sign in
 * column q2. MAPPER rebuilds each row through DownInfo.fromCursor.
 */
package sdoj.oisp;

import android.content.Context;
import android.database.Cursor;

/**
 * The download records in the cache, one per sign; at most MAX_RECORDS are kept, the oldest
 * giving way.
 */
public class DownloadRecords {
    private static final int MAX_RECORDS = 50;
    /**
     * q2 holds the sign, so every query here matches records by the file's MD5.
     */
    private static final String BY_SIGN = "q2=?";

    private static final CursorMapper MAPPER = new CursorMapper() {
        @Override
        public Object map(Cursor cursor) {
            return new DownInfo().fromCursor(cursor);
        }
    };

    public static DownInfo findRecord(Context context, String sign) {
        return (DownInfo) CacheFacade.queryFirst(context, CacheDbSchema.DOWNLOAD_TABLE, BY_SIGN, new String[]{sign}, MAPPER);
    }

    /* 有则更新, 无则插入 */
    public static void saveRecord(Context context, DownInfo info) {
        // Passes the sign filter, ascending-id order, the row's values and the limit of 50 to
        // insertLimited.
        CacheFacade.insertLimited(context, CacheDbSchema.DOWNLOAD_TABLE, BY_SIGN, new String[]{info.sign},
                SortOrder.ID_ASC, info.toContentValues(), MAPPER, MAX_RECORDS);
    }

    /* 只更新已有的记录 */
    public static void updateRecord(Context context, DownInfo info) {
        // Also overwrites the stored time column with this DownInfo's time, because
        // toContentValues includes it.
        CacheFacade.update(context, CacheDbSchema.DOWNLOAD_TABLE, BY_SIGN, new String[]{info.sign}, info.toContentValues());
    }

    public static void removeRecord(Context context, String sign) {
        CacheFacade.delete(context, CacheDbSchema.DOWNLOAD_TABLE, BY_SIGN, new String[]{sign});
    }
}
