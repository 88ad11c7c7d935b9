/*
 * Volley success callback for the exchange record list. It parses the JSON page into ScoreItemInfo
 * items, replaces or extends the activity's records, then updates the load-more state and the
 * adapter. It shows a re-login dialog for the session error codes.
 */
package com.meltalia.integral.mymodule.app2.exchange;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.DialogUtils;

final class ExchangeRecordResponseListener implements com.android.volley.Response.Listener<String> {

    final ExchangeRecordActivity activity;
    /**
     * A null filter clears the old records before the new page is added; any other value appends
     * the page.
     */
    private final String filter;

    ExchangeRecordResponseListener(ExchangeRecordActivity activity, String filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onResponse(String data) {
        try {
            Log.e("ExchangeRecordActivity", "response=" + data);

            JSONObject json = new JSONObject(data);
            // optInt yields 0 when code is missing, so a response without a code is handled as
            // success.
            int code = json.optInt("code");
            List<ScoreItemInfo> infos = new ArrayList<ScoreItemInfo>();
            if (code == 0) {
                JSONArray array = json.optJSONArray("info");
                // If info is missing, optJSONArray returns null and length() throws, so control
                // goes to the catch and the list stays unchanged.
                int length = array.length();

                if (filter == null) {
                    activity.records.clear();
                }

                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);

                    ScoreItemInfo info = new ScoreItemInfo();
                    info.setName(object.optString("name"));
                    // A non-numeric exchange_id makes parseInt throw, which drops the whole page
                    // because items are added to records only after the loop.
                    info.setId(Integer.parseInt(object.optString("exchange_id")));
                    info.setExchangeType(object.optString("status"));
                    info.setDetail(object.optString("status_msg"));
                    info.setScore(object.optString("score"));
                    info.setType(object.optString("type"));
                    infos.add(info);
                }

                if (infos.size() > 0) {
                    activity.records.addAll(infos);
                }
            } else if ("1011".equalsIgnoreCase(json.optString("code")) || "1012".equalsIgnoreCase(json.optString("code"))) {
                DialogUtils.showDialog(activity, json.getString("msg"), null,
                        "取消", "重新登录", new ExchangeRecordCancelClickListener(this), new ExchangeRecordReloginClickListener(this), null, false);
            }

            // hasMore needs a full page: 10 items returned means more may follow, and 7 means the
            // end. An empty list always reports no more.
            activity.loadMoreContainer.loadMoreFinish(activity.records.isEmpty(), !(activity.records.isEmpty()) && infos.size() >= 10);
            activity.recordAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after an exception or a non-zero code: the refresh always ends, and an empty
        // list ends with errorContainer shown and errorTextView hidden.
        activity.refreshContainer.refreshComplete();
        if (activity.records.size() == 0) {
            activity.findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.errorTextView).setVisibility(View.GONE);
        }
    }
}
