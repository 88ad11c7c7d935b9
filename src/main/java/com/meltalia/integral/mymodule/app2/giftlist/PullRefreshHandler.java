package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

import in.srain.cube.views.ptr.c_2;
import in.srain.cube.views.ptr.d;
import in.srain.cube.views.ptr.g;

class PullRefreshHandler implements g {
    final IntegralListFragment fragment;

    PullRefreshHandler(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(d frame, View content, View header) {
        // Whether a pull may start is decided from listView, not from the content view passed in.
        return c_2.b(frame, fragment.listView, header);
    }

    @Override
    public void a(d frame) {
        // Resets the load-more container, then reloads the first page for this type.
        fragment.loadMoreContainer.a(false, true);
        if("all".equals(fragment.type))
            fragment.loadAllItems(null);
        else
            fragment.loadItems(fragment.type, null);
    }
}
