/*
 * Handles the server reply to a logout request. On code 0, 1011 or 1012 it clears the cached user,
 * posts login-state and close events, and resets the account page to a logged-out state. It also
 * wipes the stored product history and reloads the message box. The progress dialog is closed on
 * every path, including replies that fail to parse.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ScrollView;

import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CloseEvent;
import com.ixrelor.nonferrous.event.LoginStateEvent;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class ClearUserResponseListener implements com.android.volley.Response.Listener<String> {
    final AccountFragment fragment;
    final ProgressDialog dialog;

    ClearUserResponseListener(AccountFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // 1011 and 1012 are the codes SessionCheckResponseListener answers with a re-login
            // dialog; here they count as success, so the local logout still happens.
            if (jsonObject.getString("code").equals("0") || jsonObject.getString("code").equals("1011") || jsonObject.getString("code").equals("1012")) {
                ((MainActivity) fragment.getActivity()).clearUserCache(fragment.getActivity());
                de.greenrobot.event.EventBus.getDefault().post(new LoginStateEvent());
                de.greenrobot.event.EventBus.getDefault().post(new CloseEvent());
                ((ScrollView) fragment.rootView.findViewById(R.id.scollView)).scrollTo(0, 0);
                fragment.refreshUserInfo();
                fragment.localBroadcastManager.sendBroadcast(new Intent("FOUND_REFRESH"));
                PrefsUtils.putString2(fragment.getActivity(), "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
                fragment.loadMessageBox();
                fragment.setLoggedOut(true);
                ((MainActivity) fragment.getActivity()).clearUserCache(fragment.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so a malformed reply or a step above that throws still closes the
            // dialog.
            dialog.dismiss();
        }
    }
}
