/*
 * Retry button for the offline "all" view: reloads the first page of the "all" category.
 */
package com.meltalia.integral.mymodule.app2.giftlist;

import android.view.View;

class RetryOnClickListener implements View.OnClickListener {
    final IntegralListFragment fragment;
    RetryOnClickListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.loadAllItems(null);
    }
}
