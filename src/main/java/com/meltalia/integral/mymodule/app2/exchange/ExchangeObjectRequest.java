/*
 * Volley string request for ExchangeObjectActivity. Its form parameters combine the stored user
 * credentials, the gift id and type, the recipient details currently shown on screen, and a
 * signature over all of these. Volley calls getParams when it builds a POST or PUT body, so
 * everything is read at that time rather than when the request is constructed. Missing preferences
 * are sent as empty strings.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.meltalia.integral.mymodule.app2.ResourceIds;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.PreferencesUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;

class ExchangeObjectRequest extends com.android.volley.toolbox.StringRequest {
	final ExchangeObjectActivity activity;

    ExchangeObjectRequest(ExchangeObjectActivity activity, int method, String url, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// 添加需要的参数
		String userId = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", "");
		String userName = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "USER_NAME_KEY", "");
		String accessToken = PreferencesUtils.getString3(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", "");
		// 对需要的参数进行签名
		params.put("product_type", Constants.APP_ID);
		params.put("user_id", userId);
		params.put("user_name", userName);
		params.put("access_token", accessToken);
		params.put("gift_id", activity.giftId);
		params.put("gift_type", activity.giftType);

		// Recipient, phone, address and postcode are read from the four TextViews on each call, so
		// edits made on screen before sending are included.
		final String amendUserName = ((TextView) activity.findViewById(ResourceIds.IdRes.recipientTv)).getText().toString();
		final String amendUserTel = ((TextView) activity.findViewById(ResourceIds.IdRes.phoneTv)).getText().toString();
		final String amendUserAddress = ((TextView) activity.findViewById(ResourceIds.IdRes.addressTv)).getText().toString();
		final String amendUserCode = ((TextView) activity.findViewById(ResourceIds.IdRes.postcodeTv)).getText().toString();
		params.put("recipients", amendUserName);
		params.put("tel", amendUserTel);
		params.put("addr", amendUserAddress);
		params.put("zip_code", amendUserCode);

		// sign must be put last, because SignUtils.sign sees only the entries present at this
		// point. Any parameter added after it would not be covered by the signature.
		params.put("sign", SignUtils.sign(params));
		return params;
	}
}
