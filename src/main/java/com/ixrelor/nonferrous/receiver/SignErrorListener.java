package com.ixrelor.nonferrous.receiver;

import com.a.a.t;
import com.a.a.y;

class SignErrorListener implements t.a_2 {
	@Override
	public void a(y error) {
		error.printStackTrace();
	}
}
