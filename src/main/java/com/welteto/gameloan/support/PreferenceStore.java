/*
 * Key-value store over SharedPreferences. It returns a single SharedPreferenceStore whose static
 * fields are shared by every caller. put stages values in one shared editor and commit writes
 * them. open switches the file for all holders, so a put, commit or get acts on whichever file was
 * opened last.
 */
package com.welteto.gameloan.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 *	@文件			PreferenceStore.java
 *	@功能			SharedPrefer 操作类
 *
 */
public interface PreferenceStore {
	abstract PreferenceStore put(String key, Object value);

	abstract void commit();

	abstract Object get(String key, Object defaultValue);

	final class SharedPreferenceStore implements PreferenceStore {

		private static SharedPreferenceStore instance = null;
		private static SharedPreferences prefs = null;
		private static SharedPreferences.Editor editor = null;
		private static Context context = null;

		/**
		 * OkhttpTool opens "init_info" and then calls get at once. A put staged before a later
		 * open still belongs to the editor of the earlier file.
		 */
		public static SharedPreferenceStore open(Context context, String name) {

			SharedPreferenceStore.context = context;

			if (instance == null) {
				instance = new SharedPreferenceStore();
			}
			prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
			return instance;
		}

		@Override
		public final void commit() {
			// commit is synchronous and then drops the editor, so the next put starts a new editor
			// on the current file.
			if (editor != null) {
				editor.commit();
				editor.clear();
				editor = null;
			}
		}

		@Override
		public final Object get(String key, Object defaultValue) {
			// Only strings are read. The default must be a String or null, and a key stored as
			// another type makes getString throw ClassCastException.
			return prefs.getString(key, (String) defaultValue);
		}

		@Override
		public final PreferenceStore put(String key, Object value) {

			if (editor == null) {
				editor = prefs.edit();
			}

			// Values of any other type, such as Double or null, are skipped silently but still
			// return the store.
			if (value instanceof String)
				editor.putString(key, (String) value);

			else if (value instanceof Integer)
				editor.putInt(key, (Integer) value);

			else if (value instanceof Float)
				editor.putFloat(key, (Float) value);

			else if (value instanceof Long)
				editor.putLong(key, (Long) value);

			else if (value instanceof Boolean)
				editor.putBoolean(key, (Boolean) value);

			return instance;
		}
	}
}
