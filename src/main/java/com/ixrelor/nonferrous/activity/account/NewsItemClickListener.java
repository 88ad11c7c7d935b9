/*
 * Opens a tapped news item in DetailActivity, first marking it read so the list shows it as read
 * when the user comes back.
 */
package com.ixrelor.nonferrous.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.DetailActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final PublicNewsListActivity activity;

    NewsItemClickListener(PublicNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item is flagged and the list is pushed back into the adapter before the new screen
        // starts, so the row's read state is updated without a reload.
        activity.newsItems.get(position).setRead(1);
        activity.adapter.setItems(activity.newsItems);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("title", activity.newsItems.get(position).getTitle());
        intent.putExtra("pubTime", activity.newsItems.get(position).getPubTimeText());
        // Concatenating with an empty string turns the key into a String extra, whatever type
        // getNewsKey returns.
        intent.putExtra("newsKey", "" + activity.newsItems.get(position).getNewsKey());
        intent.putExtra("type", "8");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);

    }

}
