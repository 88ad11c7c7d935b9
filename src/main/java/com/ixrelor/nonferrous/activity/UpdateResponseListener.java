/*
 * Handles the version check reply: a non-zero code shows the server's msg, otherwise info's
 * version_code is compared with the installed one. A newer version opens a dialog built from memo,
 * whose confirm button downloads from address and whose cancel button closes it. Parse errors are
 * caught and printed.
 */
package com.ixrelor.nonferrous.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixrelor.nonferrous.util.AppUtils;

import org.json.JSONObject;

class UpdateResponseListener implements Response.Listener<String> {
	final Context context;
	final boolean showToastIfLatest;
	final BaseActivity activity;

	UpdateResponseListener(BaseActivity activity, Context context,
			boolean showToastIfLatest) {
		this.activity = activity;
		this.context = context;
		this.showToastIfLatest = showToastIfLatest;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject data = new JSONObject(response);
			String code = data.getString("code");
			// code is compared as text, so a numeric 0 in the JSON also counts as success.
			if (!"0".equalsIgnoreCase(code)) {
				Toast.makeText(context, data.getString("msg"),
						Toast.LENGTH_SHORT).show();
			} else {
				if (!TextUtils.isEmpty(data.getString("info"))) {
					JSONObject info = data.getJSONObject("info");
					String memo = info.getString("memo");
					int latestValue1 = info.getInt("version_code");
					int currentValue = AppUtils.getVersionCode(context);
					// Example: server 12 and installed 11 opens the dialog; 11 against 11 shows
					// the latest-version toast only when showToastIfLatest is true.
					if (latestValue1 > currentValue) {
						String updateLink = info.getString("address");
						StringBuffer buffer = new StringBuffer();
						buffer.append("新版本将会有更好的服务和用户体验，建议您下载升级新版本。");
						String[] arr = null;

						if (memo != null) {
							// memo lines are separated by "&&": "a&&&&b" splits to a, an empty
							// part and b, and the empty part is skipped, giving two added lines.
							arr = memo.split("&&");
						}
						for (String str : arr) {
							if (!"".equals(str)) {
								buffer.append("\n");
								buffer.append(str);
							}
						}
						new AlertDialog.Builder(context)
								.setTitle("客户端升级")
								.setMessage(buffer.toString())
								.setPositiveButton("确定",
										new UpdateConfirmListener(this,
												updateLink))
								.setNegativeButton("以后再说",
										new CancelClickListener(this)).create()
								.show();
					} else {
						if (showToastIfLatest) {
							Toast.makeText(context, "已是最新版本",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
