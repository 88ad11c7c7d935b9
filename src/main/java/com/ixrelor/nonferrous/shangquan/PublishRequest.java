/*
 * Builds the signed form body for publishing or editing an entry from the activity's fields and
 * stored login data. Volley calls getParams when it encodes the request body.
 */
package com.ixrelor.nonferrous.shangquan;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PublishRequest extends StringRequest {

	final ShangxunPublishActivity activity;

	PublishRequest(ShangxunPublishActivity activity, int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();

		// mid is included only in edit mode, so its absence marks a new entry.
		if (activity.editId != null)
			params.put("mid", activity.editId);

		params.put("dids", activity.didsExtra);
		params.put("title", activity.titleEdit.getText().toString().trim());
		params.put("infotype", activity.productType);
		params.put("category", activity.firstLevelId);
		params.put("subcategory", activity.secondLevelId);
		params.put("pmemo", activity.descView.getText().toString().trim());

		// An empty price, or the text "面议" compared without trimming, is sent as "0". Otherwise
		// the trimmed text is sent.
		if (activity.priceEdit.getText().toString().trim().length() == 0
				|| activity.priceEdit.getText().toString()
						.equalsIgnoreCase("面议")) {
			params.put("price", "0");
		} else
			params.put("price", activity.priceEdit.getText().toString().trim());

		// The placeholder "请选择" means no unit was chosen, so an empty unit is sent.
		if (activity.priceUnitEdit.getText().toString().equals("请选择")) {
			params.put("unit", "");
		} else
			params.put("unit", activity.priceUnitEdit.getText().toString());

		params.put("uid", PrefsUtils.getString2(activity, "USER_PRIVATE_DATA",
				"USER_ID_KEY", ""));
		// lft carries areaId and rgt carries cityName.
		params.put("lft", activity.areaId);
		params.put("rgt", activity.cityName);
		params.put("accesstoken", PrefsUtils.getString2(activity,
				"USER_PRIVATE_DATA", "ACCESS_TOKEN_KEY", ""));
		params.put("producttype", "9");
		params.put("devicetype", "0");

		// The signature is computed last over all the fields above, and is not part of its own
		// input.
		params.put("sign",
				((InitApp) activity.getApplication()).signParamsWithKeyD(params));

		return params;
	}

}
