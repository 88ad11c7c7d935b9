/*
 * Handles the retry button that MessageListErrorListener installs for non-timeout errors. A tap
 * reloads MessageListFragment2's payments from the first page by calling loadPayments(null).
 */
package com.ixrelor.nonferrous.message;

import android.view.View;

class DefaultMessageRetryClickListener implements View.OnClickListener {


    final MessageListErrorListener owner;


    DefaultMessageRetryClickListener(final MessageListErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.loadPayments(null);
    }
}
