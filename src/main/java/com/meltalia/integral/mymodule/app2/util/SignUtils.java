package com.meltalia.integral.mymodule.app2.util;

import android.content.Context;

import com.ixrelor.nonferrous.InitApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs the points requests as the app does (InitApp.signParams) and builds their URLs.
 */
public class SignUtils {
    public static String sign(Map<String, String> params) {
        return InitApp.instance.signParams(params);
    }

    /** The user fields every points request sends: product type, user id and name, access token. */
    public static HashMap<String, String> userParams(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("product_type", Constants.APP_ID);
        params.put("user_id", PreferencesUtils.getString3(context, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
        params.put("user_name", PreferencesUtils.getString3(context, "USER_PRIVATE_DATA", "USER_NAME_KEY", ""));
        params.put("access_token", PreferencesUtils.getString3(context, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
        return params;
    }

    /** The value URL-encoded as UTF-8; null stays null. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * baseUrl (ending with "?") followed by the URL-encoded params and, when addSign is true, their
     * URL-encoded sign.
     */
    public static String buildSignedUrl(String baseUrl, Map<String, String> params, boolean addSign) {
        StringBuilder url = new StringBuilder(baseUrl);
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8")).append('&');
            }
            if (addSign) {
                url.append("sign=").append(URLEncoder.encode(sign(params), "utf-8"));
            } else if (url.charAt(url.length() - 1) == '&') {
                url.setLength(url.length() - 1);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }
}
