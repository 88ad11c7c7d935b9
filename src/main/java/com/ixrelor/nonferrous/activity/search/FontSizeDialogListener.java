/*
 * Handles a pick from the font size list. It stores the chosen value under FONT_SIZE, rebuilds the
 * page HTML and reloads it into the WebView so the change shows at once.
 */
package com.ixrelor.nonferrous.activity.search;

import android.content.DialogInterface;

import com.ixrelor.nonferrous.util.PrefsUtils;

class FontSizeDialogListener implements DialogInterface.OnClickListener{
final SearchDetailActivity activity;
    FontSizeDialogListener(SearchDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The 'which' argument contains the index position of the selected
        // item
        switch (which) {
            // Items 0, 1 and 2 store 8, 4 and 0. Any other index leaves the stored value
            // unchanged, but the page is still rebuilt and reloaded.
            case 0:
                PrefsUtils.putInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 8);
                break;
            case 1:
                PrefsUtils.putInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 4);
                break;
            case 2:
                PrefsUtils.putInt2(activity, "USER_PRIVATE_DATA", "FONT_SIZE", 0);
                break;
            default:
                break;
        }
        activity.buildHtml();
        activity.webView.loadDataWithBaseURL("", activity.html,
                "text/html", "UTF-8", "");
        dialog.dismiss();
    }
}
