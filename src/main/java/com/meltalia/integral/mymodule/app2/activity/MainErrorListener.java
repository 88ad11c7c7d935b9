package com.meltalia.integral.mymodule.app2.activity;

import android.view.View;

import com.meltalia.integral.mymodule.app2.R;

class MainErrorListener implements com.a.a.t.a_2 {
	final IntegralMainActivity activity;


	MainErrorListener(IntegralMainActivity off) {
		this.activity = off;
	}

	@Override
	public void a(com.a.a.y error) {
		activity.findViewById(R.id.mainSV).setVisibility(View.GONE);
		activity.findViewById(R.id.errorContainer).setVisibility(
				View.VISIBLE);
		// Only instances of these two types get a retry click; any other error shows the container
		// without setting a new one.
		if (error instanceof com.a.a.x) {
			activity.showErrorState(activity.findViewById(R.id.errorContainer),
					new MainErrorReloadClickListener(this), 2);
		}
		if (error instanceof com.a.a.k) {
			activity.showErrorState(activity.findViewById(R.id.errorContainer),
					new MainErrorRetryClickListener(this), 3);
		}
	}
}
