/*
 * Reads the installed app's version and derives the update file name from it. When the package
 * manager gives nothing usable, the values fall back to those in the build config.
 */
package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ixrelor.nonferrous.BuildConfig;

public class AppUtils {

    /**
     * Returns null instead of throwing when the lookup fails, so both version getters must check
     * for null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A version code of 0 or less also falls back to the build config value.
        return info != null && info.versionCode > 0 ? info.versionCode : BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    /** File name (without ".apk") of a downloaded update: package name and version name. */
    public static String getApkName(Context context) {
        // For package "a.b" at version "1.2" this gives "a.b_1.2"; the caller adds ".apk".
        return context.getPackageName() + "_" + getVersionName(context);
    }
}
