/*
 * Shows the splash layout and schedules two steps on main-thread handlers: ShowAdRunnable at 1000
 * ms loads any valid cached ad, and OpenMainRunnable at 2000 ms moves on to MainActivity. A cached
 * ad is therefore visible for about one second.
 */
package com.ixrelor.nonferrous;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.ixrelor.nonferrous.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class SplashActivity extends BaseActivity
{

    DisplayImageOptions imageOptions;
    ImageView splashImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Same options MainActivity uses when it preloads the ad, with disk caching enabled.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        splashImage = (ImageView) findViewById(R.id.screenIV);
        // Both delays count from onCreate, so the ad step always runs before the switch to
        // MainActivity.
        new Handler().postDelayed(new ShowAdRunnable(this), 1000);
        new Handler().postDelayed(new OpenMainRunnable(this), 2000);
    }

    @Override
    protected Context getContext()
    {
        return this;
    }

    @Override
    protected String getPageTitle()
    {
        return "启动页面";
    }
}
