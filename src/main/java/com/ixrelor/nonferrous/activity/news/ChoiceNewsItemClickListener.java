/*
 * Item-tap handler for ChoiceNewsListActivity that updates the read state in the activity's shared
 * newsList and adapter, then starts the detail screen with the tapped item's title, publication
 * time and key as extras.
 */
package com.ixrelor.nonferrous.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

/**
 * The tapped item is marked read before setItems, so the list redraws it as read. It then opens
 * DetailActivity with type 1.
 */
class ChoiceNewsItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceNewsListActivity activity;

	ChoiceNewsItemClickListener(ChoiceNewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((NewsItem) activity.newsList.get(position)).setReadStatus(1);
		activity.adapter.setItems(activity.newsList);
		Intent intent = new Intent(activity, com.ixrelor.nonferrous.activity.news.DetailActivity.class);
		intent.putExtra("title", ((NewsItem) activity.newsList.get(position)).getTitle());
		intent.putExtra("pubTime", ((NewsItem) activity.newsList.get(position)).getPubTimeText());
		// Appending "" stores the key as a String extra whatever type getNewsKey returns.
		intent.putExtra("newsKey", ((NewsItem) activity.newsList.get(position)).getNewsKey()+"");
		intent.putExtra("type", 1);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.stay_screen);
	}
}
