/*
 * Handles the login response. It dismisses the progress dialog and parses the JSON. When the code
 * is "0" it stores the token, user id and contact details, sends refresh broadcasts, clears
 * product history and starts the permission request. Any other code toasts the server's msg, and
 * any parse or missing-key error toasts a generic failure. The activity is not finished here;
 * UserPowerSuccessListener does that.
 */
package com.ixrelor.nonferrous.activity.login;

import android.content.Intent;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.android.volley.Response;
import com.ixrelor.nonferrous.event.LoginEvent;
import com.ixrelor.nonferrous.event.LoginResultEvent;
import com.ixrelor.nonferrous.util.PrefsUtils;

import org.json.JSONObject;

class LoginSuccessListener implements Response.Listener<String> {

	final LoginActivity activity;
	
	LoginSuccessListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		
		// The outer catch only receives exceptions that escape the inner blocks, such as one from
		// isFinishing.
		try {
			// A response that arrives after the activity has started finishing is dropped without
			// any UI or preference change.
			if (activity.isFinishing()) {
				return;
			}
			try {
				if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				// Cleared after dismissal. The null check above allows for a dialog that was never
				// created.
				activity.progressDialog = null;
			} catch (Exception e) {
			}
			JSONObject jo = null;
			try {
				jo = new JSONObject(response);
				
				if ("0".equalsIgnoreCase(jo.getString("code"))) {

					// All four values are read before anything is written. A missing key therefore
					// throws into the catch below with nothing stored, for example when phone is
					// absent.
					String userToken = jo.getString("access_token");
					String userId = jo.getString("user_id");
					String tel = jo.getString("phone");
					String name = jo.getString("name");

					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_TEL_KEY", tel);
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "PREF_CONTACT_NAME_KEY", name);
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", userId);
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "USER_PRODUCT_TYPE_KEY", "9");
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", activity.nameEdit.getText().toString().trim());
					
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", userToken);
					// Saved separately in the history preferences so that LoginActivity.onCreate
					// can prefill this name next time.
					PrefsUtils.putString2(activity, "USER_PRIVATE_DATA_HISTORY", "USER_NAME_KEY_LINSHI", activity.nameEdit.getText().toString().trim());

					// 登录以后发送刷新广播
					activity.broadcastManager.sendBroadcast(new Intent("com.meltalia.news.REFRESH_EXPLORE_VARS"));
					activity.broadcastManager.sendBroadcast(new Intent("com.meltalia.news.COM_SCI99_NEWS_SHANGQUAN_PAGE"));
					activity.broadcastManager.sendBroadcast(new Intent("FOUND_REFRESH"));
					
					// 清空产品历史记录
					PrefsUtils.putString2(activity, "PRODUCT_HISTORY_DATA", "PRODUCT_HISTORY_LIST", "");
					
					// Must come after the token and user id are written, since UserPowerRequest
					// reads them from preferences when it builds its body.
					activity.loadUserPower();
					EventBus.getDefault().post(new LoginEvent());
					EventBus.getDefault().post(new LoginResultEvent());
				} else {
					Toast.makeText(activity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			//解析错误，网站错误处理
			e.printStackTrace();
		}
	}
}
