package com.ixrelor.nonferrous.collect;

import com.a.a.y;

class CancelErrorListener implements com.a.a.t.a_2 {
	final CollectFragment fragment;

	CancelErrorListener(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(y error) {

	}

}
