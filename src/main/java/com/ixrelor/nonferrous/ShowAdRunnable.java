/*
 * Runs on the splash screen and shows the cached start-screen ad in splashImage when a URL is
 * stored and its end time hasn't passed.
 */
package com.ixrelor.nonferrous;

import android.text.TextUtils;
import android.util.Log;

import com.ixrelor.nonferrous.util.PrefsUtils;

class ShowAdRunnable implements Runnable
{
    final SplashActivity splashActivity;

    ShowAdRunnable(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run()
    {
        if (!TextUtils.isEmpty(PrefsUtils.getString2(splashActivity, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", "")))
        {
            long currentTime = System.currentTimeMillis();
            // The default end time is read after currentTime, so with no stored end time the check
            // below passes and the ad is shown.
            long endTime = PrefsUtils.getLong2(splashActivity, "USER_PRIVATE_DATA", "START_SCREEN_ENDTIME", System.currentTimeMillis());
            Log.e("aaaa", currentTime + "====" + endTime);
            // An expired ad is not displayed, but its URL stays in prefs until a new response
            // replaces it.
            if (currentTime <= endTime)
            {
                ((InitApp) splashActivity.getApplication()).getImageLoader().displayImage(PrefsUtils.getString2(splashActivity, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", ""), splashActivity.splashImage, splashActivity.imageOptions, null);
            }
        }
    }
}
