/*
 * Request whose form parameters identify the stored user and the app: product and device types,
 * user id, access token and version name, plus a sign value that InitApp computes over them.
 */
package com.ixrelor.nonferrous.account.fragment;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.PriorityRequest;
import com.ixrelor.nonferrous.util.AppUtils;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class SignedPostRequest extends PriorityRequest {
    final AccountFragment fragment;

    SignedPostRequest(AccountFragment fragment, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    // 请求参数，末尾附带签名
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_type", "9");
        // A missing id or token in preferences is sent as an empty string rather than left out.
        params.put("user_id", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("access_token", PrefsUtils.getString2(fragment.getActivity(), "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        params.put("device_type", "0");
        params.put("version", AppUtils.getVersionName(fragment.getActivity()));
        // signParams sees the map before the sign key exists, so the signature covers exactly the
        // five entries above; any parameter put after this line would not be signed.
        params.put("sign", ((InitApp) fragment.getActivity().getApplication()).signParams(params));
        return params;
    }
}
