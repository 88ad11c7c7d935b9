package com.ixrelor.nonferrous.message;

import android.view.View;

import com.a.a.k;
import com.a.a.x;
import com.a.a.y;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

class MessageListErrorListener implements com.a.a.t.a_2 {

    final MessageListFragment2 owner;

    MessageListErrorListener(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(y error) {
        owner.refreshLayout.d();
        owner.rootView.findViewById(R.id.errorContainer).setVisibility(
                View.VISIBLE);
        owner.refreshLayout.d();
        if (error instanceof x) {
            ((MessageActivity) (owner.getActivity())).showErrorLayout(
                    owner.rootView.findViewById(R.id.errorContainer),
                    new MessageRetryClickListener(this), 2);
        } else if (error instanceof k) {
            ((MessageActivity) (owner.getActivity())).showErrorLayout(
                    owner.rootView.findViewById(R.id.errorContainer),
                    new DefaultMessageRetryClickListener(this), 0);
        }
    }
}
