/*
 * Volley error callback for MessageListFragment2's payment request. It ends the pull-to-refresh,
 * reveals the error container and asks MessageActivity to fill it. A TimeoutError gets layout mode
 * 2 and any other error gets mode 0. Both retry buttons built here call loadPayments(null), so a
 * retry always restarts from the first page.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.MessageActivity;

class MessageListErrorListener implements com.android.volley.Response.ErrorListener {

    final MessageListFragment2 owner;

    MessageListErrorListener(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.refreshLayout.refreshComplete();
        owner.rootView.findViewById(R.id.errorContainer).setVisibility(
                View.VISIBLE);
        owner.refreshLayout.refreshComplete();
        // The mode number is read by MessageActivity.showErrorLayout; the listener passed with it
        // receives the retry tap.
        if (error instanceof TimeoutError) {
            ((MessageActivity) (owner.getActivity())).showErrorLayout(
                    owner.rootView.findViewById(R.id.errorContainer),
                    new MessageRetryClickListener(this), 2);
        } else {
            ((MessageActivity) (owner.getActivity())).showErrorLayout(
                    owner.rootView.findViewById(R.id.errorContainer),
                    new DefaultMessageRetryClickListener(this), 0);
        }
    }
}
