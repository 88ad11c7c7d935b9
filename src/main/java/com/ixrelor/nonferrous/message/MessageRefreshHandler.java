/*
 * Pull-to-refresh handler for MessageListFragment. A pull calls owner.refresh(). Pulling is
 * allowed only when the fragment's ListView can be pulled down (it is at its top); this is checked
 * on listView, not on the frame's content view.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class MessageRefreshHandler extends PtrDefaultHandler {
    final MessageListFragment owner;

    MessageRefreshHandler(MessageListFragment owner2) {
        owner = owner2;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.refresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.listView, header);
    }
}
