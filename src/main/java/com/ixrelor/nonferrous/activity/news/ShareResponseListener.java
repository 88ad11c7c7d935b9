/*
 * Handles the share reply: on code "0" with a positive add_score it shows the score notice and
 * posts ScoreNotificationHider to hide it after 3 seconds; other codes log the server msg.
 */
package com.ixrelor.nonferrous.activity.news;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

import org.json.JSONObject;

class ShareResponseListener implements com.android.volley.Response.Listener<String> {
	final DetailActivity activity;

	ShareResponseListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			String code = object.getString("code");
			if ("0".equalsIgnoreCase(code)) {
				JSONObject infoObject = object.optJSONObject("info");
				if (infoObject != null) {
					// getInt throws when add_score is missing or not a number, and the catch below
					// then shows nothing.
					int addScore = infoObject.getInt("add_score");
					if (addScore > 0) {
						((TextView) activity
								.findViewById(R.id.notifiContentTextView))
								.setText("今日完成分享资讯任务,获得" + addScore + "积分");
						final View addScoreView = activity
								.findViewById(R.id.addScoreNotificationLiear);
						addScoreView.setVisibility(View.VISIBLE);
						// new Handler() binds to the calling thread's looper, which Volley's
						// delivery makes the main thread.
						new Handler().postDelayed(new ScoreNotificationHider(
								this, addScoreView), 3000);
					}
				}
			} else {
				Log.i(this.getClass().getSimpleName(), object.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
