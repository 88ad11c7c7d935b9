/*
 * Turns the message list reply into banner pages. Each entry becomes an inflated view labelled by
 * its type, with a click handler that opens the matching message screen, and is appended to the
 * fragment's msgViews. The adapter then gets the whole list, auto-scroll starts when there is more
 * than one page, and the more flag follows has_news. A non-zero code shows the server's msg; that
 * case and any parse error set the flag to false.
 */
package com.ixrelor.nonferrous.account.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageLoadResponseListener implements com.android.volley.Response.Listener<String> {
    final AccountFragment fragment;

    MessageLoadResponseListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("code").equals("0")) {
                JSONObject infoObject = jsonObject.getJSONObject("info");
                JSONArray jsonArray = infoObject.getJSONArray("news");
                // An empty news array leaves the pages, auto-scroll and the more flag untouched.
                if (jsonArray != null && jsonArray.length() != 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_message,
                                null);
                        String type = object.getString("type");

                        // announcements and deadlines get their own labels; any other type takes
                        // the third label, which matches the extra value 2 used by
                        // MessageItemClickListener.
                        if (type.equals("announcements")) {
                            ((TextView) view.findViewById(R.id.typeTextView))
                                    .setText("[示例小秘书]");
                            ((TextView) view.findViewById(R.id.titleTextView))
                                    .setText(object.getString("title"));
                        } else if (type.equals("deadlines")) {
                            ((TextView) view.findViewById(R.id.typeTextView))
                                    .setText("[到期提醒]");
                            ((TextView) view.findViewById(R.id.titleTextView))
                                    .setText(object.getString("title"));
                        } else {
                            ((TextView) view.findViewById(R.id.typeTextView))
                                    .setText("[订单提醒]");
                            ((TextView) view.findViewById(R.id.titleTextView))
                                    .setText(object.getString("title"));
                        }
                        view.setOnClickListener(new MessageItemClickListener(this, type));
                        // Views are added to whatever msgViews already holds; this listener never
                        // clears it.
                        fragment.msgViews.add(view);
                    }
                    fragment.adapter.setPages(fragment.msgViews);
                    // Auto-scroll starts only when there are at least two pages to rotate between.
                    if (fragment.msgViews.size() > 1) {
                        fragment.startAutoScroll();
                    }
                    fragment.setMoreChecked(jsonObject.getJSONObject(
                            "info").getBoolean("has_news"));

                }
            } else {
                Toast.makeText(fragment.getActivity(),
                        jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                        .show();
                fragment.setMoreChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.setMoreChecked(false);
        }
    }
}
