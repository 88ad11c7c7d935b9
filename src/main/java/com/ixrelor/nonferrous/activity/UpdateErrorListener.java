package com.ixrelor.nonferrous.activity;

import com.a.a.t;
import com.a.a.y;

class UpdateErrorListener implements t.a_2 {
	final BaseActivity activity;

	UpdateErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(y error) {
	}
}
