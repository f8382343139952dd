package sdoj.oisp;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and upgrades a database's tables for CacheOpenHelper.
 */
public interface SchemaCallback {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
