/*
 * Handles the start-screen ad response. When the JSON code is "0" and the reply has a non-empty
 * pic_url and a non-empty pic_hash that differs from the stored one, it saves the hash, URL and
 * end time to prefs and preloads the image into the loader's cache. ShowAdRunnable later reads
 * these prefs on the splash screen.
 */
package com.ixrelor.nonferrous;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class ScreenAdResponseListener implements Response.Listener<String>
{
    final MainActivity mainActivity;

    ScreenAdResponseListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.e("ScreenRe", response + System.currentTimeMillis());
        try
        {
            JSONObject res = new JSONObject(response);
            if ("0".equals(res.getString("code")))
            {
                JSONObject info = res.getJSONObject("info");
                String picHash = PrefsUtils.getString2(mainActivity, "USER_PRIVATE_DATA", "START_SCREEN_PICHASH", "");
                // An empty hash leaves the stored ad untouched.
                if (TextUtils.isEmpty(info.getString("pic_hash")))
                {
                    return;
                }
                // This reduces to "stored hash empty or different": an unchanged hash skips the
                // writes and the re-download.
                if (TextUtils.isEmpty(picHash) || (!TextUtils.isEmpty(picHash) && !info.getString("pic_hash").equals(picHash)))
                {
                    if (!TextUtils.isEmpty(info.getString("pic_url")))
                    {
                        // Hash and URL are written only when the URL is non-empty, so a URL-less
                        // reply doesn't replace the stored ad.
                        PrefsUtils.putString2(mainActivity, "USER_PRIVATE_DATA", "START_SCREEN_PICHASH", info.getString("pic_hash"));
                        PrefsUtils.putString2(mainActivity, "USER_PRIVATE_DATA", "START_SCREEN_PICURL", info.getString("pic_url"));
                        // end_time is in seconds and is stored in milliseconds to compare with
                        // System.currentTimeMillis(): 1000 becomes 1,000,000.
                        PrefsUtils.putLong2(mainActivity, "USER_PRIVATE_DATA", "START_SCREEN_ENDTIME", info.getLong("end_time") * 1000);
                        //加载到未显示的ImageView中，预先缓存图片
                        ((InitApp) mainActivity.getApplication()).getImageLoader().displayImage(info.getString("pic_url"), new ImageView(mainActivity), mainActivity.imageOptions, null);
                    }
                }
            }
        } catch (Exception e)
        {
            // A body that isn't JSON, or a missing key read by getString or getLong, throws and is
            // printed here with no retry.
            e.printStackTrace();
        }
    }
}
