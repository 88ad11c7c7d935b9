/*
 * Reads and writes single values in named SharedPreferences files opened in private mode. Every
 * method looks the file up by name on each call, so callers keep no preferences instance. Writers
 * use commit, which saves synchronously before returning, and ignore its boolean result. getString
 * and getBoolean are plain forwards to their "2" counterparts. Reading a key with a getter of a
 * different type than it was stored with makes SharedPreferences throw ClassCastException.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    
    
    public static final void putString2(Context context, String name, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // commit blocks the calling thread until the value is written to disk. A false result from
        // a failed write is discarded, so callers cannot tell it failed.
        preferences.edit().putString(key, value).commit();
    }
    
    public static final void putBoolean2(Context context, String name, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }
    
    public static final void putFloat2(Context context, String name, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().putFloat(key, value).commit();
    }
    
    public static final void putInt2(Context context, String name, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }
    
    public static final void putLong2(Context context, String name, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).commit();
    }
    
    public static final String getString2(Context context, String name, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // defaultValue is returned when the key is absent from this named file. It is not returned
        // when the stored value is null.
        return preferences.getString(key, defaultValue);
    }
    
    public static final boolean getBoolean2(Context context, String name, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }
    
    public static final float getFloat2(Context context, String name, String key, float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }
    
    public static final int getInt2(Context context, String name, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }
    
    public static final long getLong2(Context context, String name, String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // All getters read from the in-memory copy of the file that SharedPreferences keeps, so
        // they reflect prior commits from this process.
        return preferences.getLong(key, defaultValue);
    }
    
    public static final void clearPrefs(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        
        // clear removes every key in this one named file only. Files opened under other names are
        // untouched.
        preferences.edit().clear().commit();
    }

    /**
     * Same behaviour as getString2.
     */
    public static final String getString(Context context, String name, String key, String defaultValue) {
        return getString2(context, name, key, defaultValue);
    }

    /**
     * Same behaviour as getBoolean2.
     */
    public static final boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return getBoolean2(context, name, key, defaultValue);
    }
}
