/*
 * Lazily creates one store bound to the database file "core.db" at schema version 1. Each table
 * operation is forwarded unchanged to its SqliteDatabaseWrapper. The schema callback receives this
 * store while the store is still being constructed.
 */
package sdoj.oisp;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

public class CacheStore {
	private static CacheStore instance;
	private SqliteDatabaseWrapper helper = null;
	private CacheStore(Context context) {
		helper = new SqliteDatabaseWrapper(context, "core.db",
				1, new CacheDbSchema(this));
	}
	/**
	 * Synchronized so that concurrent first calls build only one store. The context from the first
	 * call is kept, and contexts passed on later calls are ignored.
	 */
	public static synchronized CacheStore getInstance(Context context) {
		if (instance == null) {
			instance = new CacheStore(context);
		}
		return instance;
	}
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return helper.update(table, values, whereClause, whereArgs);
	}
    public long insert(String table, ContentValues values) {
		return helper.insert(table, values);
	}
    public SparseArray query(String table, String[] columns, String selection, String[] selectionArgs, SortOrder sortOrder, CursorMapper mapper) {
		return helper.query(table, columns, selection, selectionArgs, sortOrder, mapper);
	}
	public Object queryFirst(String table, String selection,
			String[] selectionArgs, CursorMapper mapper) {
		return helper.queryFirst(table, selection, selectionArgs, mapper);
	}
    public boolean delete(String table, String whereClause, String[] whereArgs) {
		return helper.delete(table, whereClause, whereArgs);
	}
}
