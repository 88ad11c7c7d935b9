/*
 * Parses the detail response JSON and fills DeadlinesNoteActivity's title, publish time and HTML
 * body. A code other than "0" shows the server's msg as a toast. A parse or lookup failure shows
 * the error layout instead.
 */
package com.ixrelor.nonferrous.activity.message;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixrelor.nonferrous.R;

import java.util.Date;

import org.json.JSONObject;

class DetailResponseListener implements Response.Listener<String> {

    final DeadlinesNoteActivity activity;

    DetailResponseListener(DeadlinesNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // code is compared as a string, and getString converts a numeric 0 in the JSON to "0",
            // so that also matches.
            if (object.getString("code").equals("0")) {
                JSONObject data = object.getJSONObject("info");
                if (data != null) {
                    activity.titleTextView.setText(data.getString("title")
                            .toString());
                    // pubtime is in seconds and Date takes milliseconds; for example, pubtime 90
                    // becomes 90000 ms.
                    long time = data.getLong("pubtime") * 1000L;
                    activity.timeTextView.setText(activity.dateFormat.format(new Date(time)));
                    // The HTML is loaded from the string with an empty base URL and history URL.
                    // ProgressChromeClient hides the progress bar once this load reaches 100.
                    activity.webView.loadDataWithBaseURL("",
                            data.getString("content").toString(), "text/html",
                            "UTF-8", "");
                } else {
                    activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                            null, 4);
                }
            } else {
                // On this branch the error container and progress bar are left as they were.
                Toast.makeText(activity, object.getString("msg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A missing key, a bad number or non-JSON text lands here. The progress bar is hidden
            // because no page load will follow.
            e.printStackTrace();
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
            activity.showErrorLayout(activity.findViewById(R.id.errorContainer),
                    null, 4);
        } finally {
        }
    }
}
