package sdoj.oisp;

import android.database.sqlite.SQLiteDatabase;

/**
 * The tables of core.db: AppInfoRecord rows and the download records (DownInfo). Both keep an _id,
 * a time and the record's fields in columns q1, q2 and on.
 */
class CacheDbSchema implements SchemaCallback {
    static final String APP_INFO_TABLE = "app_info";
    static final String DOWNLOAD_TABLE = "down_info";

    CacheDbSchema(CacheStore store) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + APP_INFO_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT,"
                + " q1 TEXT, q2 INTEGER, q3 TEXT, q4 TEXT, q5 INTEGER)");
        db.execSQL("CREATE TABLE " + DOWNLOAD_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT,"
                + " q1 TEXT, q2 TEXT, q3 TEXT, q4 TEXT, q5 INTEGER, q6 INTEGER)");
    }

    /**
     * The cache holds nothing that cannot be fetched again, so an upgrade starts it afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + APP_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_TABLE);
        onCreate(db);
    }
}
