/*
 * Typed read and write helpers over SharedPreferences, plus login-state helpers built on them.
 * Each helper opens the named file in private mode (0), and each write commits on its own,
 * ignoring the returned success flag. clearUserData and isLoggedIn work as a pair: logging out
 * overwrites the credential keys with blank strings, and isLoggedIn treats a blank or missing user
 * id or token as logged out.
 */
package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;

/**
 * 从SharedPreferences中读取、写入用户配置
 */
public class PreferencesUtils {
    /**
     * clearUserData and isLoggedIn read and write the credential and contact keys below in this
     * file.
     */
    public static final String PRIVATE_PREF_FILE = "USER_PRIVATE_DATA";//个人信息中心文件
    public static final String PRIVATE_HISTORY_PREF_FILE = "USER_PRIVATE_DATA_HISTORY";
    public static final String KEY_PERMISSION = "USER_PERMISSION_KEY3";
    public static final String KEY_USER_ID = "USER_ID_KEY";
    public static final String KEY_USER_NAME = "USER_NAME_KEY";
    public static final String KEY_PRODUCT_TYPE = "USER_PRODUCT_TYPE_KEY";
    public static final String KEY_USER_NAME_TEMP = "USER_NAME_KEY_LINSHI";//临时用户名赋值
    public static final String KEY_ACCESS_TOKEN = "ACCESS_TOKEN_KEY";
    public static final String KEY_CONTACT_TEL = "PREF_CONTACT_TEL_KEY";
    public static final String KEY_CONTACT_NAME = "PREF_CONTACT_NAME_KEY";
    public static final String KEY_MY_SCORE = "MY_SCORE";

    public static final void putString3(Context ctx, String prefName, String key, String value) {
        // commit() writes to disk on the calling thread before it returns, so a call from the UI
        // thread blocks until the write ends.
        ctx.getSharedPreferences(prefName, 0).edit().putString(key, value).commit();
    }

    public static final void putBoolean3(Context ctx, String prefName, String key, boolean value) {
        ctx.getSharedPreferences(prefName, 0).edit().putBoolean(key, value).commit();
    }

    public static final void putFloat3(Context ctx, String prefName, String key, float value) {
        ctx.getSharedPreferences(prefName, 0).edit().putFloat(key, value).commit();
    }

    public static final void putInt3(Context ctx, String prefName, String key, int value) {
        ctx.getSharedPreferences(prefName, 0).edit().putInt(key, value).commit();
    }

    public static final void putLong3(Context ctx, String prefName, String key, long value) {
        ctx.getSharedPreferences(prefName, 0).edit().putLong(key, value).commit();
    }

    /**
     * defValue is returned when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static final String getString3(Context ctx, String prefName, String key, String defValue) {
        return ctx.getSharedPreferences(prefName, 0).getString(key, defValue);
    }

    public static final boolean getBoolean3(Context ctx, String prefName, String key, boolean defValue) {
        return ctx.getSharedPreferences(prefName, 0).getBoolean(key, defValue);
    }

    public static final float getFloat3(Context ctx, String prefName, String key, float defValue) {
        return ctx.getSharedPreferences(prefName, 0).getFloat(key, defValue);
    }

    public static final int getInt3(Context ctx, String prefName, String key, int defValue) {
        return ctx.getSharedPreferences(prefName, 0).getInt(key, defValue);
    }

    public static final long getLong3(Context ctx, String prefName, String key, long defValue) {
        return ctx.getSharedPreferences(prefName, 0).getLong(key, defValue);
    }

    public static final void clearPreferences(Context ctx, String prefName) {
        // Removes every key in the named file, unlike clearUserData, which blanks only selected
        // keys.
        ctx.getSharedPreferences(prefName, 0).edit().clear().commit();
    }

    public static final void clearUserData(Context ctx) {
        // Closes any open dialog first, because the logout and re-login dialog buttons call this
        // and do not close the dialog themselves.
        DialogUtils.dismissDialog();
        // Makes six separate commits; the product type, score and temporary user name are left as
        // they are.
        PreferencesUtils.putString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_CONTACT_TEL, "");
        PreferencesUtils.putString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_CONTACT_NAME, "");
        PreferencesUtils.putString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_USER_ID, "");
        PreferencesUtils.putString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_USER_NAME, "");
        PreferencesUtils.putString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_ACCESS_TOKEN, "");
        PreferencesUtils.putString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_PERMISSION, "");
    }

    public static final boolean isLoggedIn(Context ctx) {
        String userId = PreferencesUtils.getString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_USER_ID, "");
        String accessToken = PreferencesUtils.getString3(ctx, PreferencesUtils.PRIVATE_PREF_FILE, PreferencesUtils.KEY_ACCESS_TOKEN, "");
        //判断用户是否已经登录
        if ("".equalsIgnoreCase(userId) || "".equalsIgnoreCase(accessToken)) {
            return false;
        }
        return true;
    }
}//end of PreferencesUtils
