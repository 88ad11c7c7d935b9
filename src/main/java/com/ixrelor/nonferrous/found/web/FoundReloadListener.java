/*
 * Tap handler on the error layout's text that reruns FoundFragment.refreshPage, which checks the
 * network again.
 */
package com.ixrelor.nonferrous.found.web;

import android.view.View;

class FoundReloadListener implements View.OnClickListener {

    final FoundFragment fragment;

    FoundReloadListener(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshPage();
    }
}
