package com.meltalia.integral.mymodule.app2.util;

import android.util.Base64;

import com.ixrelor.nonferrous.InitApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the points requests like the app does: HMAC-SHA1 with the app's signing key over the
 * sorted "key+value" strings, Base64 encoded.
 */
public class SignUtils {
    private static final String HMAC_SHA1 = "HmacSHA1";

    public static String sign(Map<String, String> params) {
        List<String> paramsList = new ArrayList<String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramsList.add(entry.getKey() + entry.getValue());
        }
        Collections.sort(paramsList);
        StringBuilder buffer = new StringBuilder();
        for (String param : paramsList) {
            buffer.append(param);
        }
        try {
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(new SecretKeySpec(InitApp.signingKeyA.getBytes("UTF-8"), HMAC_SHA1));
            return Base64.encodeToString(mac.doFinal(buffer.toString().getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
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
