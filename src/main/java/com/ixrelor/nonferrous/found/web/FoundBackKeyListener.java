/*
 * Implements press-back-twice-to-exit for the web view. The first back key-down shows a hint toast
 * and stamps FoundFragment.lastBackPressTime, and a second key-down within 2000 ms finishes the
 * hosting activity.
 */
package com.ixrelor.nonferrous.found.web;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class FoundBackKeyListener implements View.OnKeyListener {

    final FoundFragment fragment;

    FoundBackKeyListener(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean backed = false;
        if ((event.getAction() == android.view.KeyEvent.ACTION_DOWN) && (keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
            // With the initial stamp of 0 the first press always shows the hint. A second press
            // 1500 ms later exits, while one 2500 ms later shows the hint again.
            if (System.currentTimeMillis() - fragment.lastBackPressTime > 2000) {
                Toast.makeText(fragment.getActivity(), "连续点击返回键将退出客户端", Toast.LENGTH_SHORT).show();
                fragment.lastBackPressTime = System.currentTimeMillis();
            } else {
                fragment.getActivity().finish();
            }
            backed = true;
        }
        return backed;
    }
}
