/*
 * Handles the JSON response to an action started from the SMS dialog. Code "0" posts
 * CollectChangedEvent, cancels the dialog and toasts the server message. Codes 1011, 1012 and 1024
 * post AuthInvalidEvent and finish the activity without cancelling the dialog. Any other code
 * cancels the dialog and toasts the message.
 */
package com.ixrelor.nonferrous.activity.sms;

import com.android.volley.Response.Listener;
import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.event.CollectChangedEvent;
import com.ixrelor.nonferrous.util.ToastUtil2;

import org.json.JSONObject;

class SmsSendResponseListener implements Listener<String>
{

    final SmsMainActivity activity;

    SmsSendResponseListener(SmsMainActivity smsMainActivity)
    {
        activity = smsMainActivity;
    }

    @Override
    public void onResponse(String response)
    {
        try
        {
            JSONObject result = new JSONObject(response);
            if ("0".equalsIgnoreCase(result.getString("code")))
            {
                de.greenrobot.event.EventBus.getDefault().post(new CollectChangedEvent());
                activity.dialog.cancel();
                ToastUtil2.show(result.getString("msg"), activity);
            } else if ("1011".equalsIgnoreCase(result.getString("code"))
                    || "1012".equalsIgnoreCase(result.getString("code"))
                    || "1024".equalsIgnoreCase(result.getString("code")))
            {
                de.greenrobot.event.EventBus.getDefault().post(new AuthInvalidEvent());
                activity.finish();
            } else {
                activity.dialog.cancel();
                ToastUtil2.show(result.getString("msg"), activity);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            activity.dialog.cancel();
        }
    }
}
