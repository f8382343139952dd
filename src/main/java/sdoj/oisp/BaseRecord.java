package sdoj.oisp;

import android.content.ContentValues;

/**
 * A row of a cache table: _id and time columns, the rest from toContentValues.
 */
public abstract class BaseRecord {
    public int id;
    /** Creation time in milliseconds, as text; SortOrder.TIME_* sorts by it. */
    public String time = String.valueOf(System.currentTimeMillis());

    protected abstract ContentValues toContentValues();
}
