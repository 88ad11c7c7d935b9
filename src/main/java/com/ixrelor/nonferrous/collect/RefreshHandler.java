package com.ixrelor.nonferrous.collect;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;

class RefreshHandler extends c_2 {
	final CollectFragment fragment;

	RefreshHandler(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(d frame) {
		if (!fragment.editMode) {
			fragment.loadMoreContainer.a(fragment.items.isEmpty(),
					true);
			fragment.refresh(true);
		} else {
			frame.d();
		}
	}

	@Override
	public boolean a(d frame, View content,
			View header) {
		return fragment.editMode ? false : c_2.b(
				frame, fragment.listView, header);
	}

}
