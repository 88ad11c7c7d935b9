/*
 * Mirrors WebView load progress onto the activity's window progress and onto the fragment's own
 * progress bar, hiding the bar once loading reaches 100.
 */
package com.ixrelor.nonferrous.found.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FoundChromeClient extends WebChromeClient {

    final  FoundFragment fragment;

    FoundChromeClient(FoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (fragment.getActivity() != null) {
            // Scales 0–100 to the window progress range 0–10000, so 45 becomes 4500.
            fragment.getActivity().setProgress(newProgress * 100);
            if (newProgress == 100) {
                fragment.progressBar.setVisibility(View.GONE);
            } else if (fragment.progressBar.getVisibility() == View.GONE)
                fragment.progressBar.setVisibility(View.VISIBLE);

        }
    }

}
