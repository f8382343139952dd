/*
 * Checks arguments and then passes table operations to the shared CacheStore instance. A null
 * context or an empty table name returns -1, null or false without touching the database.
 * insertLimited combines queryFirst, query, delete and insert to keep a table bounded. A matching
 * row is updated in place. Otherwise one end row may be dropped before the new row is inserted.
 */
package sdoj.oisp;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

public class CacheFacade {
	public static int update(Context context, String table,
			String whereClause, String[] whereArgs, ContentValues values) {
		if (!isValid(context, table)) {
			return -1;
		}
		return CacheStore.getInstance(context).update(table, values, whereClause, whereArgs);
	}
	/**
	 * Example with countLimit 3, no row matching whereClause, and three rows sorted ID_ASC: the
	 * row at index 0 is deleted by its _id, then the values are inserted and the new id returned.
	 * When a row does match, the update's row count is returned instead of an id. The mapper must
	 * produce BaseRecord objects, because the rows are cast to that type.
	 */
	public static long insertLimited(Context context, String table, String whereClause,
	    String[] whereArgs, SortOrder sortOrder, ContentValues values, CursorMapper mapper, int countLimit) {
		if (!isValid(context, table)) {
			return -1;
		}
		if (mapper == null || countLimit <= 0) {
			return -1;
		}
		if (queryFirst(context, table, whereClause, whereArgs, mapper) == null) {
			SparseArray result = query(context, table, null, null, null, sortOrder, mapper);
	        boolean deleteSuccess = true;
	        if (result != null && result.size() >= countLimit) {
		        BaseRecord record = null;
		        // With a null sortOrder no row is chosen, so nothing is deleted and the insert
		        // still goes ahead, even past the limit.
		        if (sortOrder != null) {
			        switch (sortOrder) {
			        case ID_ASC:
			        case TIME_ASC:
				        record = (BaseRecord) result.valueAt(0);
				        break;
			        case ID_DESC:
			        case TIME_DESC:
				        record = (BaseRecord) result.valueAt(result.size()-1);
				        break;
			        }
		        }
		        if (record != null) {
		        	// A delete that removes no row leaves deleteSuccess false, which blocks the
		        	// insert and returns -1.
		        	deleteSuccess = delete(context, table, "_id=?", new String[] {String.valueOf(record.id)});
		        }
	        }
	        return deleteSuccess ? 
	        		CacheStore.getInstance(context).insert(table, values) : -1;
		} else {
	        return update(context, table, whereClause, whereArgs, values);  
		}
    }
	public static SparseArray query(Context context, String table,
			String[] columns, String selection, String[] selectionArgs,
			SortOrder sortOrder, CursorMapper mapper) {
		if (!isValid(context, table)) {
			return null;
		}
		if (mapper == null) {
			return null;
		}
		return CacheStore.getInstance(context).query(table, columns,
				selection, selectionArgs, sortOrder, mapper);
	}
	public static BaseRecord queryFirst(Context context, String table,
			String selection, String[] selectionArgs, CursorMapper mapper) {
		if (!isValid(context, table)) {
			return null;
		}
		if (mapper == null) {
			return null;
		}
		return (BaseRecord) CacheStore.getInstance(context).queryFirst(table,
				selection, selectionArgs, mapper);
	}
	private static boolean isValid(Context context, String table) {
		return context != null
				&& !ConfigUtils.isEmpty(table);
	}
	public static boolean delete(Context context, String table,
			String whereClause, String[] whereArgs) {
		if (!isValid(context, table)) {
			return false;
		}
		return CacheStore.getInstance(context).delete(table, whereClause,
				whereArgs);
	}
}
