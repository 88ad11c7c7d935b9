/*
 * Reloads the product list on every click by calling FoundAndOrderActivity.loadProductList(),
 * whatever view was tapped.
 */
package com.ixrelor.nonferrous.activity.found;

import android.view.View;

class FoundClickListener implements View.OnClickListener {
    final FoundAndOrderActivity activity;

    FoundClickListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadProductList();
    }
}
