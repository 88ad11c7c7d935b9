/*
 * Volley error callback for MacroPriceFragment's news list request. It ends the pull-to-refresh
 * and then, only while the fragment is attached, shows the error container through
 * MacroLettersActivity. A TimeoutError gets mode 2 and anything else gets mode 0. The request's
 * key and value are kept so that either retry button repeats exactly that request.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;

class NewsListErrorListener implements com.android.volley.Response.ErrorListener {

    final MacroPriceFragment owner;
    final String key;
    final String value;

    NewsListErrorListener(MacroPriceFragment owner, final String key,
                          final String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.refreshLayout.refreshComplete();
        // The indicator is stopped before this check so it ends even after detaching. Once
        // detached, getActivity() is null, and the cast and calls below would throw.
        if (owner.getActivity() == null) {
            return;
        }
        owner.rootView.findViewById(R.id.errorContainer).setVisibility(
                View.VISIBLE);
        owner.refreshLayout.refreshComplete();
        // The mode number is read by MacroLettersActivity.showErrorLayout.
        if (error instanceof TimeoutError) {
            ((MacroLettersActivity) (owner.getActivity()))
                    .showErrorLayout(
                            owner.rootView.findViewById(R.id.errorContainer),
                            new ErrorRetryClickListener(this), 2);
        } else {
            ((MacroLettersActivity) (owner.getActivity()))
                    .showErrorLayout(
                            owner.rootView.findViewById(R.id.errorContainer),
                            new DefaultErrorRetryClickListener(this), 0);
        }
    }
}
