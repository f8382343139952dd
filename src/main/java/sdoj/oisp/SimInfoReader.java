package sdoj.oisp;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads the app info record kept in the cache; AppConfig takes its operator code from it.
 */
public class SimInfoReader {

    /**
     * The first stored AppInfoRecord, or null when none is stored.
     */
    public static AppInfoRecord readAppInfo(Context context) {
        return (AppInfoRecord) CacheFacade.queryFirst(context, CacheDbSchema.APP_INFO_TABLE, null, null, new CursorMapper() {
            @Override
            public Object map(Cursor cursor) {
                return new AppInfoRecord().fromCursor(cursor);
            }
        });
    }
}
