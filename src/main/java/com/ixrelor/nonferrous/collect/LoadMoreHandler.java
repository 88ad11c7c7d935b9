package com.ixrelor.nonferrous.collect;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.g;

class LoadMoreHandler implements g {
	final CollectFragment fragment;

	LoadMoreHandler(CollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(a_2 container) {
		if (fragment.items.size() != 0) {
			fragment.loadData(fragment.items.get(fragment.items.size() - 1)
					.getCollectTime()
					+ "", true);

		}
	}

}
