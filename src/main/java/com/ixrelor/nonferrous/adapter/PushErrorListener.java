package com.ixrelor.nonferrous.adapter;

/**
 * A failed request leaves stored statuses untouched and rebinds the rows.
 */
class PushErrorListener implements com.android.volley.Response.ErrorListener {
	final PushSettingAdapter adapter;

	PushErrorListener(PushSettingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		adapter.notifyDataSetChanged();
	}
}
