/*
 * Runs each SQLite operation as one short session. Under a static lock it opens the database, does
 * the work, maps any cursor rows through the given mapper and closes the database again. Every
 * exception is swallowed, so failures show only as the -1, null or false defaults. Because the
 * lock is static, all wrappers in the process wait on one monitor.
 */
package sdoj.oisp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

class SqliteDatabaseWrapper {
	/**
	 * A zero-length array used only as the shared monitor.
	 */
	private static byte[] lock = new byte[0];
	private CacheOpenHelper openHelper = null;
	private SQLiteDatabase database = null;
	SqliteDatabaseWrapper(Context context, String name, int version, SchemaCallback callback) {
		synchronized (SqliteDatabaseWrapper.class) {
			openHelper = new CacheOpenHelper(context, name, version, callback);
		}
	}
	/**
	 * When opening for writing throws, a readable database is opened instead. A write attempted on
	 * it then ends in the caller's catch.
	 */
	private void openDatabase() {
		if (openHelper == null) {
			return;
		}
		try {
			database = openHelper.getWritableDatabase();
		} catch (Exception e) {
			database = openHelper.getReadableDatabase();
		}
	}
	private void closeDatabase() {
		try {
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {}
	}
	int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		if (ConfigUtils.isEmpty(table)) {
			return -1;
		}
		if (values == null) {
			return -1;
		}
		int rows = -1;
		try {
			synchronized (lock) {
				openDatabase();
				// A return of -1 means bad arguments or a failure. An update that matches no rows
				// returns 0.
				rows = database
						.update(table, values, whereClause, whereArgs);
				closeDatabase();
			}
		} catch (Exception e) {}
		return rows;
	}
	long insert(String table, ContentValues values) {
		if (values == null) {
			return -1;
		}
		if (ConfigUtils.isEmpty(table)) {
			return -1;
		}
		long id = -1;
		try {
			synchronized (lock) {
				openDatabase();
				id = database.insert(table, null, values);
				closeDatabase();
			}
		} catch (Exception e) {
		}
		return id;
	}
	SparseArray query(String table, String[] columns, String selection,
			String[] selectionArgs, SortOrder sortOrder, CursorMapper mapper) {
		if (ConfigUtils.isEmpty(table)) {
			return null;
		}
		SparseArray result = null;
		try {
			synchronized (lock) {
				openDatabase();
				// Rows for which the mapper returns null are skipped, and the keys stay dense:
				// rows A, null and C are stored at keys 0 and 1. With a null mapper the result is
				// an empty array, not null. A null sortOrder leaves the row order to SQLite.
				Cursor cursor = database.query(table, columns,
						selection, selectionArgs, null, null,
						sortOrder == null ? null : sortOrder.toOrderBy());
				if (cursor != null) {
					result = new SparseArray();
					cursor.moveToFirst();
					int index = 0;
					while (!cursor.isAfterLast()) {
						if (mapper != null) {
							Object row = mapper.map(cursor);
							if (row != null) {
								result.put(index, row);
								index++;
							}
						}
						cursor.moveToNext();
					}
					cursor.close();
				}
				closeDatabase();
			}
		} catch (Exception e) {}
		return result;
	}
	Object queryFirst(String table, String selection,
			String[] selectionArgs, CursorMapper mapper) {
		if (ConfigUtils.isEmpty(table)) {
			return null;
		}
		Object result = null;
		try {
			synchronized (lock) {
				openDatabase();
				// Reads all columns with no ordering, so "first" is whichever row SQLite returns
				// first.
				Cursor cursor = database.query(table, null,
						selection, selectionArgs, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						if (mapper != null)
							result = mapper.map(cursor);
					}
					cursor.close();
				}
				closeDatabase();
			}
		} catch (Exception e) {}
		return result;
	}
	boolean delete(String table, String whereClause, String[] whereArgs) {
		if (ConfigUtils.isEmpty(table)) {
			return false;
		}
		boolean result = false;
		try {
			synchronized (lock) {
				openDatabase();
				int rows = database.delete(table, whereClause, whereArgs);
				// True only when at least one row was removed. Zero matches count as failure, and
				// CacheFacade.insertLimited then skips its insert.
				result = rows > 0;
				closeDatabase();
			}
		} catch (Exception e) {}
		return result;
	}
}
