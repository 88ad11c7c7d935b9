package com.ixrelor.nonferrous.home;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All four callbacks are empty, so registering this listener adds no behaviour.
 */
class ImageLoadListener implements com.f.a.b.f.a_2 {
	final HomeFragment fragment;
	ImageLoadListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(String uri, View view) {

	}

	@Override
	public void a(String uri, View view, com.f.a.b.a.b_2 reason) {

	}

	@Override
	public void a(String uri, View view, Bitmap bitmap) {

	}

	@Override
	public void b(String uri, View view) {

	}
}
