package com.ixrelor.nonferrous.collect;

import android.view.View;

import com.a.a.y;
import com.ixrelor.nonferrous.MainActivity;
import com.ixrelor.nonferrous.R;

class CollectErrorListener implements com.a.a.t.a_2 {
	final CollectFragment fragment;

	CollectErrorListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(y error) {
		fragment.rootView.findViewById(R.id.errorContainer).setVisibility(
				View.VISIBLE);
		fragment.refreshLayout.d();
		if (error instanceof com.a.a.x) {
			((MainActivity) fragment.getActivity()).showErrorLayout(
					fragment.rootView.findViewById(R.id.errorContainer), new ServerErrorRetryListener(this),
					2);
		} else if (error instanceof com.a.a.k) {
			((MainActivity) fragment.getActivity()).showErrorLayout(
					fragment.rootView.findViewById(R.id.errorContainer), new NetworkErrorRetryListener(this), 0);
		}
	}

}
