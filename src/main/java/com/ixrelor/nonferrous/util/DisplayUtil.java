/*
 * Static helpers for pixel sizes: dp and sp conversion through the context's display metrics,
 * status and navigation bar heights read from the platform's own dimension resources, and the full
 * screen size in pixels. No state is shared, and each call reads the current resources or display.
 */
package com.ixrelor.nonferrous.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * 处理不同分辨率的公共方法：
 * 转换dp,sp，获取屏幕高度、宽度以及statebar、naviBar等高度
 */
public class DisplayUtil {

    /**
     * For example, at density 2.0, 16 dp returns 32.0 px.
     */
    public static float dpToPx(float dp, Context context){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the scaled density, so the user's font size setting also scales the result; for
     * example, 14 sp at density 2.0 and font scale 1.15 gives 32.2 px.
     */
    public static float spToPx(float sp, Context context){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Activity activity)
    {
        int result = 0;
        Resources resources = activity.getResources();
        // Looks up the status_bar_height dimension in the android package instead of measuring a
        // window.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");

        result = resources.getDimensionPixelSize(id);
        Log.v("dbw", "Status height:" + result);
        return result;

    }
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static int getNavigationBarHeight(Activity activity)
    {
        // Below API 14 the result is always 0. The annotation covers only the calls that come
        // after this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            return 0;
        }
        int result = 0;
        boolean hasBackKey = KeyCharacterMap
                .deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasMenuKey = ViewConfiguration.get(activity)
                .hasPermanentMenuKey();

        Log.v("dbw","hasBackKey:" + hasBackKey +"hasMenuKey:" + hasMenuKey);

        // A height is reported only when the device has neither a back key nor a permanent menu
        // key; otherwise the result is 0.
        if (!hasMenuKey && !hasBackKey)
        {
            Resources resources = activity.getResources();
            int id = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");

            result = resources.getDimensionPixelSize(id);
            Log.v("dbw", "Navi height:" + result);
        }
        return result;
    }

    public static int[]  getScreenSize(Activity activity)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        int width;
        int height;
        try {
            // API 17 and later read the real size, which includes system decoration such as the
            // navigation bar.
            if (Build.VERSION.SDK_INT >= 17){
                defaultDisplay.getRealMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            }else {
                // Older versions call Display's getHeight and getWidth through reflection.
                Method mGetRawH = Display.class.getMethod("getHeight");
                Method mGetRawW = Display.class.getMethod("getWidth");

                width = (Integer) mGetRawW.invoke(defaultDisplay);
                height = (Integer) mGetRawH.invoke(defaultDisplay);
            }
        } catch (Exception e) {
            // Any failure falls back to getMetrics, which may report less than the real size.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
            e.printStackTrace();
        }
        // Height comes first: index 0 holds the height and index 1 the width.
        return new int[]{height, width};
    }
}
