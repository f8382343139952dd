/*
 * Hands table creation and version upgrades to a SchemaCallback, so schema logic lives outside
 * this helper. With a null callback, both hooks do nothing.
 */
package sdoj.oisp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CacheOpenHelper extends SQLiteOpenHelper {
	private SchemaCallback callback = null;
	public CacheOpenHelper(Context context, String name, int version, SchemaCallback callback) {
		// Passes a null cursor factory, so the platform's default cursors are used.
		this(context, name, null, version, callback);
	}
	public CacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SchemaCallback callback) {
		super(context, name, factory, version);
		this.callback = callback;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		if (callback != null)
			callback.onCreate(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (callback != null)
			callback.onUpgrade(db, oldVersion, newVersion);
	}
}
