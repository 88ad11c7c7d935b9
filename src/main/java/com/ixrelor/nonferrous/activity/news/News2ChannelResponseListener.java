/*
 * Handles the channel list response for the News2 screen by parsing the server columns, rebuilding
 * the child pager's columns with fixed leading ones, rebinding the tab strip and choosing the
 * starting page. A 1011 or 1012 code instead posts AuthInvalidEvent and closes the screen. The
 * layout listener and the delayed scroll-top runnable it creates reach the activity through this
 * object.
 */
package com.ixrelor.nonferrous.activity.news;

import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrelor.nonferrous.event.AuthInvalidEvent;
import com.ixrelor.nonferrous.model.Column;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class News2ChannelResponseListener implements com.android.volley.Response.Listener<String> {

    final News2Activity activity;
    /**
     * Id the caller supplies; on metal sites both fixed columns use it.
     */
    final String classId;

    News2ChannelResponseListener(News2Activity a, String classId) {
        this.activity = a;
        this.classId = classId;
    }

    @Override
    public void onResponse(String rsp) {
        try {
            JSONObject root = new JSONObject(rsp);
            if (root.has("code")
                    && ("1011".equalsIgnoreCase(root.getString("code")) || "1012"
                    .equalsIgnoreCase(root.getString("code")))) {
                de.greenrobot.event.EventBus.getDefault()
                        .post(new AuthInvalidEvent());
                this.activity.finish();
            } else {
                // A missing "info" array, or an item missing "column_name" or "sccid", throws
                // before anything is cleared, so the old columns stay.
                JSONArray list = root.getJSONArray("info");
                ArrayList<Column> serverColumns = new ArrayList<Column>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    Column clm = new Column();
                    clm.setName(item.getString("column_name"));
                    clm.setId(item.getString("sccid"));
                    serverColumns.add(clm);
                }
                // Old pages and columns are cleared first, so the list is rebuilt rather than
                // appended to.
                this.activity.childAdapter.clearPages();
                this.activity.childAdapter.clearColumns();

                // Registered before the tabs are rebound, so arrow visibility is measured on the
                // next layout pass with the new tabs.
                this.activity.tabStrip
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new News2LayoutListener(this));

                // Metal sites whose site id is longer than one character get two fixed columns,
                // both with the caller's classId; every other site gets one "全部" column with the
                // selected site's class id.
                if (this.activity.isMetalSite()
                        && this.activity.selectedSite.getSiteId().length() > 1) {
                    Column mine = new Column();
                    mine.setName("现货价");
                    mine.setId(this.classId);
                    this.activity.childAdapter.columns.add(mine);
                    Column orders = new Column();
                    orders.setName("出厂价");
                    orders.setId(this.classId);
                    this.activity.childAdapter.columns.add(orders);
                } else {
                    Column all = new Column();
                    all.setName("全部");
                    all.setId(this.activity.selectedSite.getClassId());
                    this.activity.childAdapter.columns.add(all);
                }
                // Server columns always come after the fixed ones.
                this.activity.childAdapter.columns.addAll(serverColumns);
                // The pager is told the columns changed before the tab strip is bound to it.
                this.activity.childPager.getAdapter().notifyDataSetChanged();
                if (this.activity.isMetalSite()
                        && this.activity.selectedSite.getSiteId().length() > 1) {
                    this.activity.tabStrip
                            .setViewPager(this.activity.childPager);
                    // Index 2 is the first server column, after the two fixed ones. With an empty
                    // "info" array there is no page 2, so the first fixed column is selected.
                    int first = list.length() > 0 ? 2 : 0;
                    // The pager and the matching radio button are both set to that index; the
                    // strip's first child is expected to be a RadioGroup with one button per page.
                    this.activity.childPager.setCurrentItem(first);
                    ((RadioButton) ((RadioGroup) this.activity.tabStrip
                            .getChildAt(0)).getChildAt(first)).setChecked(true);
                    // After 500 ms the strip is scrolled back to its left edge.
                    new Handler().postDelayed(new News2ScrollTopRunnable(this), 500);
                } else {
                    this.activity.tabStrip
                            .setViewPager(this.activity.childPager);
                    this.activity.childPager.setCurrentItem(0);
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed cast on the strip's children, is only printed, and
            // steps already done stay in effect.
            e.printStackTrace();

        }
    }

}
