/*
 * Retry button for a failed category request: reloads the first page of the fragment's category.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final NetworkErrorListener errorListener;

    RetryClickListener(NetworkErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void onClick(View view) {
        errorListener.fragment.loadItems(errorListener.fragment.type, null);
    }
}
