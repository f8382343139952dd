/*
 * Wraps Android SharedPreferences behind a chained edit/remove/commit interface and a get that
 * picks the typed getter from its default value. Builder.build stores the context, opens the named
 * preferences file and returns one shared Builder. edit and remove lazily create a shared Editor
 * and queue changes, and commit writes them and drops that Editor. All state is static, so each
 * build call points every holder of the Builder at the newly named file. An Editor created before
 * a later build keeps writing to the file it came from until commit clears it.
 */
package com.dorvovik.asdk.tool;

import android.content.Context;
import android.content.SharedPreferences;

public abstract interface SharedPreferencesTool
{
  public static final String app_info = "app_info";

  public abstract void commit();

  public abstract SharedPreferencesTool edit(String key, Object value);

  public abstract Object get(String key, Object defaultValue);

  public abstract SharedPreferencesTool remove(String key);

  public static class Builder
    implements SharedPreferencesTool
  {
    private static SharedPreferencesTool.Builder builder;
    /**
     * Pending changes shared by edit and remove; null until the first of them after a commit.
     */
    private static SharedPreferences.Editor editor;
    private static Context context;
    /**
     * Preferences file opened by the latest build call; edit, remove and get all read it, so build
     * must run first.
     */
    private static SharedPreferences preferences;

    public static SharedPreferencesTool.Builder build(Context context, String name)
    {
      SharedPreferencesTool.Builder.context = context;
      if (builder == null)
        builder = new SharedPreferencesTool.Builder();
      // The single builder is created once and returned by every call.
      preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      return builder;
    }

    @Override
    public SharedPreferencesTool.Builder edit(String key, Object value)
    {
      // Created lazily so that a chain of edit calls shares one Editor until commit.
      if (editor == null)
        editor = preferences.edit();
      // A value of any other type, including null, is skipped without error and the chain
      // continues.
      if ((value instanceof String))
        editor.putString(key, (String)value);
      else if ((value instanceof Integer))
        editor.putInt(key, ((Integer)value).intValue());
      else if ((value instanceof Float))
        editor.putFloat(key, ((Float)value).floatValue());
      else if ((value instanceof Long))
        editor.putLong(key, ((Long)value).longValue());
      else if ((value instanceof Boolean))
        editor.putBoolean(key, ((Boolean)value).booleanValue());
      return builder;
    }

    @Override
    public void commit()
    {
      // commit writes synchronously, and it throws NullPointerException if no edit or remove came
      // first, because editor is then null.
      editor.commit();
      // The cleared Editor is discarded right after this, so the clear itself is never committed
      // to the file.
      editor.clear();
      editor = null;
    }

    // The type of the default value selects which preference getter is used
    @Override
    public Object get(String key, Object defaultValue)
    {
      if ((defaultValue instanceof String))
        return preferences.getString(key, (String)defaultValue);
      if ((defaultValue instanceof Integer))
        return Integer.valueOf(preferences.getInt(key, ((Integer)defaultValue).intValue()));
      if ((defaultValue instanceof Float))
        return Float.valueOf(preferences.getFloat(key, ((Float)defaultValue).floatValue()));
      if ((defaultValue instanceof Long))
        return Long.valueOf(preferences.getLong(key, ((Long)defaultValue).longValue()));
      if ((defaultValue instanceof Boolean))
        return Boolean.valueOf(preferences.getBoolean(key, ((Boolean)defaultValue).booleanValue()));
      // Any other default type, including null, returns null without reading the file.
      return null;
    }

    @Override
    public SharedPreferencesTool.Builder remove(String key)
    {
      if (editor == null)
        editor = preferences.edit();
      editor.remove(key);
      return builder;
    }
  }
}
