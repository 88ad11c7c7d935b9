/*
 * Handles the offline retry button of MessageListFragment. A tap restarts loadMessages from the
 * first page, passing the pubTime that the failed call received.
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

class MessageRetryClickListener2 implements View.OnClickListener {
    final MessageListFragment owner;
    /**
     * Holds the pubTime argument of the failed loadMessages call, not a news key; it may be null.
     */
    final String errorKey;

    MessageRetryClickListener2(MessageListFragment owner,
                               String errorKey) {
        this.owner = owner;
        this.errorKey = errorKey;
    }

    @Override
    public void onClick(View v) {
        owner.loadMessages(null, errorKey);
    }
}
