/*
 * Acts on a server check whose result decides whether the stored intent is started. Code 0 starts
 * it with its transition. Code 1011 or 1012 shows the server's msg in a dialog that offers
 * re-login or cancel. Any other code does nothing further, and the progress dialog is closed on
 * every path, parse errors included.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

class SessionCheckResponseListener implements com.android.volley.Response.Listener<String> {
    final AccountFragment fragment;
    final Intent intent;
    final ProgressDialog dialog;

    SessionCheckResponseListener(AccountFragment fragment, Intent intent, ProgressDialog dialog) {
        this.fragment = fragment;
        this.intent = intent;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            if ("0".equalsIgnoreCase(jsonObject.getString("code"))) {
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(
                        R.anim.stay_screen,
                        R.anim.out_to_right);
            } else if ("1011".equalsIgnoreCase(jsonObject.getString("code")) || "1012".equalsIgnoreCase(jsonObject.getString("code"))) {
                // The buttons map to ReloginClickListener and LogoutClickListener; both clear the
                // cached user, but only the first opens the login screen.
                InitApp.showConfirmDialogOnDismiss(fragment.getActivity(),
                        jsonObject.getString("msg"), "重新登录", "取消",
                        new ReloginClickListener(this),
                        new LogoutClickListener(this),
                        null);
            }
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
