/*
 * Handles the detail response for one notification SMS. On code "0" it fills in the subject name,
 * content and publish time, and shows the scroll view in place of the prompt. Any other code
 * toasts the server message, puts it in the prompt, and closes the screen with the slide-out
 * animation. Exceptions, including malformed JSON or missing fields, are only printed.
 */
package com.ixrelor.nonferrous.activity.sms;

import android.util.Log;
import android.view.View;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.util.ToastUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class NotificationDetailListener implements Listener<String>
{

    final NotificationSMSActivity activity;

    NotificationDetailListener(NotificationSMSActivity notificationSMSActivity)
    {
        activity = notificationSMSActivity;
    }

    @Override
    public void onResponse(String response)
    {
        try
        {
            Log.e("NotificationSMS", response);
            JSONObject result = new JSONObject(response);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if ("0".equalsIgnoreCase(result.getString("code")))
            {
                JSONObject info = result.getJSONObject("info");
                activity.showSubName(info.getInt("class_id") + "");
                activity.contentView.setText(info.getString("content"));
                // pubtime is in seconds, so it is multiplied by 1000 for Date. For example,
                // 1700000000 becomes 1700000000000 ms, which is then formatted in the device's
                // time zone.
                activity.timeView.setText(format.format(new Date(info.getLong("pubtime") * 1000)));
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.promptView.setVisibility(View.GONE);
            } else
            {
                ToastUtil2.show(result.getString("msg"), activity);
                activity.promptView.setText(result.getString("msg"));
                activity.scrollView.setVisibility(View.GONE);
                activity.promptView.setVisibility(View.VISIBLE);
                // finish runs right after the prompt is filled, so the message is visible only
                // during the closing animation; the toast carries it past that.
                activity.finish();
                activity.overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
