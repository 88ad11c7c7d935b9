/*
 * Volley request whose form parameters are the product type, the stored user id and access token,
 * the class and site ids, and a sign value. The application computes sign from those parameters.
 * The parameters are built when Volley asks for them, and a detached fragment cancels the request.
 */
package com.ixrelor.nonferrous.news.list;

import android.app.Activity;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.ErrorLayoutRequest;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class NewsListRequest extends ErrorLayoutRequest {

  final NewsFragment fragment;

  final Activity activity;

  final String classId;
  final String siteId;

  NewsListRequest(NewsFragment fragment, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, Activity activity, String classId, String siteId) {
    super(method, url, listener, errorListener);
    this.fragment = fragment;
    this.activity = activity;
    this.classId = classId;
    this.siteId = siteId;
  }

  // 构造请求参数，页面已不在时不再请求
  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<String, String>();
    // With the fragment detached, the request is cancelled and an empty map is returned without
    // reading preferences.
    if (fragment.getActivity() == null) {
      this.cancel();
    }
    else {
      params.put("producttype", "9");
      params.put("userid", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "USER_ID_KEY", ""));
      params.put("classid", classId);
      params.put("Access_Token", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
      params.put("siteid", siteId);
      // signParams sees the map holding the five entries above; sign is added after the call, so a
      // parameter added below this line is not passed to signParams.
      String sign = ((InitApp) activity.getApplication()).signParams(params);
      params.put("sign", sign);
    }
    return params;
  }

}
