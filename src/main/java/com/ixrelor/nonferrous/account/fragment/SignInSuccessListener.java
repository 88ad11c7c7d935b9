/*
 * Reads the sign-in reply by its integer code: 0 shows the streak and points, 1001 greys out the
 * sign button and shows the server's msg, and any other code shows msg alone. Parse errors are
 * printed and nothing is shown.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.ixrelor.nonferrous.util.AccountMessages;

import org.json.JSONObject;

class SignInSuccessListener implements com.android.volley.Response.Listener<String>{
	final AccountFragment fragment;
	SignInSuccessListener(final AccountFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onResponse(String response) {
		try {
			JSONObject returnJsonObject = new JSONObject(response);
			int code = returnJsonObject.getInt("code");
			if(code == 0){
				int addScore = returnJsonObject.getJSONObject("info").getInt("add_score");
				int score = returnJsonObject.getJSONObject("info").getInt("score");
				int tomorrowScore = returnJsonObject.getJSONObject("info").getInt("score_tomorrow");
				int loginDays = returnJsonObject.getJSONObject("info").getInt("login_days");
				// For login_days 3, add_score 5 and score_tomorrow 10 the message reads
				// 连续签到3天，获得5积分，明日可获得10积分.
				AccountMessages.showMessage(fragment.getActivity(), "连续签到"+loginDays+"天，获得"+addScore+"积分，明日可获得"+tomorrowScore+"积分");
			}else if(1001 == code){
				fragment.setSignButtonEnabled(false);
				AccountMessages.showMessage(fragment.getActivity(), returnJsonObject.getString("msg"));
			}else{
				AccountMessages.showMessage(fragment.getActivity(), returnJsonObject.getString("msg"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
