/*
 * Forwards web view load progress to the activity's window progress, and hides the layout's
 * progress bar once the page has fully loaded.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrelor.nonferrous.R;

class ProgressChromeClient extends WebChromeClient {

    final DeadlinesNoteActivity activity;

    ProgressChromeClient(DeadlinesNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Web progress runs from 0 to 100 and Activity.setProgress takes 0 to 10000, so 45 becomes
        // 4500.
        activity.setProgress(newProgress * 100);
        if (newProgress == 100) {
            activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
        }
    }
}
