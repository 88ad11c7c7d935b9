/*
 * Parses the news list reply for MacroPriceFragment. On code "0" with entries, it builds
 * NewsItems, saves them through NewsDbHelper under category 14, and appends what the database
 * returns for 14 and requestKey to owner.items. An empty reply with no items shows error mode 4.
 * Load-more state is touched only when requestKey is non-empty. The adapter always gets the list
 * in finally.
 */
package com.ixrelor.nonferrous.newsfeed;

import android.view.View;
import android.widget.Toast;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;
import com.ixrelor.nonferrous.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsListResponseListener implements com.android.volley.Response.Listener<String> {
    final MacroPriceFragment owner;
    /**
     * Passed to queryNewsSummaries; also decides whether this reply updates the load-more
     * container.
     */
    final String requestKey;
    NewsListResponseListener(MacroPriceFragment owner, String requestKey) {
        this.owner = owner;
        this.requestKey = requestKey;
    }

    @Override
    public void onResponse(String response) {
        owner.refreshLayout.refreshComplete();
        try {
            JSONObject jobj = new JSONObject(response);
            // Declared outside the branches because the page size it holds decides "has more"
            // below.
            List<NewsItem> newNewsItems = new ArrayList<NewsItem>();
            if (jobj.getString("code").equals("0")) {
                JSONArray jarr = jobj.getJSONArray("info");
                if (jarr != null && jarr.length() != 0) {
                    for (int i = 0; i < jarr.length(); i++) {
                        JSONObject obj = jarr.getJSONObject(i);
                        if (obj != null) {
                            NewsItem item = new NewsItem();
                            // Any missing or non-numeric field throws and skips saving the whole
                            // page; items already shown stay.
                            item.setSccid(obj.getInt("sccid"));
                            item.setClassId(obj.getInt("class_id"));
                            item.setSiteId(obj.getInt("site_id"));
                            item.setTitle(obj.getString("title"));
                            item.setNewsKey(obj.getInt("newskey"));
                            item.setPubTime(obj.getLong("pubtime"));
                            newNewsItems.add(item);
                        }
                    }
                    // The displayed rows come from the database query, not straight from the
                    // parsed list, so they reflect what is stored for category 14 and requestKey.
                    NewsDbHelper dbHelper = new NewsDbHelper(
                            owner.getActivity());
                    dbHelper.saveSciNews(newNewsItems,
                            14);
                    List<NewsItem> cachedNewsItems = new NewsDbHelper(
                            owner.getActivity()).
                            queryNewsSummaries(14,
                                    requestKey);
                    for (int i = 0; i < cachedNewsItems.size(); i++) {
                        // Rows are appended to the existing items, never replacing them.
                        owner.items.add(cachedNewsItems.get(i));
                    }
                } else {
                    // An empty page only shows the placeholder when nothing is listed yet; later
                    // empty pages leave the list alone.
                    if (owner.items.size() == 0) {
                        owner.rootView.findViewById(R.id.errorContainer)
                                .setVisibility(View.VISIBLE);
                        owner.refreshLayout.refreshComplete();
                        ((MacroLettersActivity) (owner.getActivity()))
                                .showErrorLayout(
                                        owner.rootView.findViewById(R.id
                                                .errorContainer),
                                        null, 4);
                    }
                }
            } else {
                Toast.makeText(owner.getActivity(),
                        jobj.getString("msg"),
                        Toast.LENGTH_SHORT).show();
            }
            // "More" needs this page to hold at least 20 parsed entries: 20 gives true and 7 gives
            // false. A non-zero code leaves the count at 0, so paging ends.
            if (!StringUtils.isEmpty(requestKey)) {
                owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(),
                        !owner.items.isEmpty() &&
                                (newNewsItems.size() >= 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!StringUtils.isEmpty(requestKey)) {
                // After an exception paging stays open whenever items exist, so the user can try
                // loading again.
                owner.loadMoreContainer.loadMoreFinish(owner.items.isEmpty(),
                        !owner.items.isEmpty());
            }
        } finally {
            // Runs in finally so the adapter sees every item added before any exception.
            owner.adapter.setItems(owner.items);
        }
    }
}
