/*
 * Wraps Android SharedPreferences behind a chainable edit/get/remove API. Builder.build points one
 * shared Builder at the named preference file. edit and remove queue changes on one static editor,
 * which is created from whichever file was current when the first change was queued. commit writes
 * those changes and drops the editor. All state is static, so every caller shares the current file
 * and the pending edits, and calling build for another name between edit and commit does not move
 * changes already queued.
 */
package com.dorvovik.GameCenter.tool;

import android.content.Context;
import android.content.SharedPreferences;

public interface SharedPreferencesTool {


    SharedPreferencesTool edit(String key, Object value);

    void commit();

    Object get(String key, Object defValue);

    SharedPreferencesTool remove(String key);

    class Builder implements SharedPreferencesTool {

        private static SharedPreferences preferences;
        private static SharedPreferences.Editor editor;
        private static Context context;
        private static Builder builder;

        /**
         * Reuses the one Builder but rebinds preferences on every call, so the last name passed
         * decides which file later get calls read from.
         */
        public static Builder build(Context context, String name) {
            Builder.context = context;
            if (builder == null) {
                builder = new Builder();
            }
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return builder;
        }


        @Override
        public Builder edit(String key, Object value) {
            if (editor == null) {
                editor = preferences.edit();
            }
            // Values of any other type, including null or a Double, are dropped without error and
            // nothing is queued for that key.
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }

            return builder;
        }

        @Override
        public void commit() {
            // Needs at least one edit or remove since the last commit, because editor is null
            // otherwise; commit writes synchronously.
            editor.commit();
            editor.clear();
            editor = null;
        }

        @Override
        public Object get(String key, Object defValue) {

            // The type of defValue picks the typed getter, so get("n", 0) reads an int; a default
            // of any other type, or null, yields null.
            if (defValue instanceof String) {
                return preferences.getString(key, (String) defValue);
            } else if (defValue instanceof Integer) {
                return preferences.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Float) {
                return preferences.getFloat(key, (Float) defValue);
            } else if (defValue instanceof Long) {
                return preferences.getLong(key, (Long) defValue);
            } else if (defValue instanceof Boolean) {
                return preferences.getBoolean(key, (Boolean) defValue);
            }

            return null;
        }

        @Override
        public Builder remove(String key) {

            if (editor == null) {
                editor = preferences.edit();
            }
            editor.remove(key);
            return builder;
        }

    }

}
