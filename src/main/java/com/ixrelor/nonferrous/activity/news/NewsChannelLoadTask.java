/*
 * Loads the news screen's columns from a channel response and rebinds the pager and tab strip to
 * them. A leading "全部" column with the given classId comes first, then one column per "info" item.
 * Each item may carry sub columns whose list also starts with "全部". Tabs whose column has sub
 * columns get the under-arrow drawable. Retry reloads the column list for the activity's product.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.FrameLayout;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.Column;
import com.ixrelor.nonferrous.util.ErrorLayoutHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsChannelLoadTask extends ErrorLayoutHelper {
    final NewsActivity activity;
    /**
     * Id given to the leading "全部" column.
     */
    final String classId;

    NewsChannelLoadTask(NewsActivity a, Context ctx,
                        FrameLayout container, int status, String classId) {
        super(ctx, container, status);
        this.activity = a;
        this.classId = classId;
    }

    @Override
    public void onRetry() {
        this.activity.loadColumnList(this.activity.product.getClassId(),
                this.activity.product.getSiteId(), this.activity);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onResponse(String response) {
        try {
            if (this.activity != null) {
                Log.e("channelparams", response.toString());
                JSONObject root = new JSONObject(response);
                // Codes 1011 and 1012 end handling without touching the columns.
                if (root.has("code")) {
                    if (("1011".equalsIgnoreCase(root.getString("code")))
                            || ("1012".equalsIgnoreCase(root
                            .getString("code")))) {
                        return;
                    }
                }
                // Added before parsing, so it stays registered for the next layout even if a
                // JSONException follows.
                this.activity.tabStrip
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new NewsChannelLayoutListener(this));

                JSONArray list = root.getJSONArray("info");
                ArrayList<Column> parsed = new ArrayList<Column>();

                Column all = new Column();
                all.setName("全部");
                all.setId(classId);
                parsed.add(all);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    Column clm = new Column();
                    clm.setName(item.getString("colname"));
                    clm.setId(item.getString("sccid"));
                    // setSubColumns is called only for items that have "subcolname".
                    if (item.has("subcolname")) {
                        JSONArray subColumns = item
                                .getJSONArray("subcolname");
                        clm.setSubColumns(new ArrayList<String>());
                        // E.g. subcolname ["A","B"] yields ["全部","A","B"].
                        clm.getSubColumns().add("全部");
                        for (int j = 0; j < subColumns.length(); j++) {
                            String subColumn = subColumns.getString(j);
                            clm.getSubColumns().add(subColumn);
                        }
                    }
                    parsed.add(clm);
                }
                // Clearing happens only after every item has parsed, so a malformed item leaves
                // the old columns in place.
                activity.pagerAdapter.clearPages();
                activity.pagerAdapter.clearColumns();
                for (Column parsedColumn : parsed) {
                    this.activity.pagerAdapter.columns.add(parsedColumn);
                }
                this.activity.newsPager.getAdapter().notifyDataSetChanged();
                // The pager is reset to the first page, the "全部" column, before the strip is
                // bound.
                this.activity.newsPager.setCurrentItem(0);
                this.activity.tabStrip.setViewPager(activity.newsPager);
                // Each tab with at least one sub column gets the under icon; index i matches both
                // column and tab order.
                for (int i = 0; i < activity.pagerAdapter.columns.size(); i++) {
                    if (activity.pagerAdapter.columns.get(i)
                            .getSubColumns() != null
                            && activity.pagerAdapter.columns
                            .get(i).getSubColumns().size() > 0) {
                        Drawable drawable = activity.getResources().getDrawable(
                                R.drawable.ic_nav_under);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        activity.tabStrip.setTabRightDrawable(i, drawable);
                    }
                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught; all of them occur before clearing, so they are printed
            // and the previous columns remain.
            e.printStackTrace();

        }
    }

}
