package com.meltalia.integral.mymodule.app2.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every method ignores its arguments, so image loading triggers no extra work here.
 */
class MainImageLoadListener implements com.f.a.b.f.a_2 {
	final MainDataResponseListener parent;

	MainImageLoadListener(MainDataResponseListener off) {
		this.parent = off;
	}

	@Override
	public void a(String s, View view) {
	}

	@Override
	public void a(String s, View view, com.f.a.b.a.b_2 reason) {
	}

	@Override
	public void a(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void b(String s, View view) {
	}
}
