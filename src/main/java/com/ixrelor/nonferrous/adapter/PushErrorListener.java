package com.ixrelor.nonferrous.adapter;

/**
 * A failed request leaves stored statuses and rows untouched.
 */
class PushErrorListener implements com.a.a.t.a_2 {
	final PushSettingAdapter adapter;

	PushErrorListener(PushSettingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(com.a.a.y error) {
	}
}
