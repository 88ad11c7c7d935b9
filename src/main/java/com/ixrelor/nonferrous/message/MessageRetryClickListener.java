/*
 * Handles the retry button that MessageListErrorListener installs for timeouts. A tap reloads
 * MessageListFragment2's payments from the first page with loadPayments(null).
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

class MessageRetryClickListener implements View.OnClickListener {
    final MessageListErrorListener owner;

    MessageRetryClickListener(MessageListErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.loadPayments(null);
    }
}
