/*
 * Opens DetailActivity for a tapped news row, passing its title, publish time, key and sccid. It
 * then marks the row read in memory and slides the new screen in from the right.
 */
package com.ixrelor.nonferrous.news.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.model.NewsItem;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("title", ((NewsItem) fragment.adapter.getItem(position)).getTitle());
        intent.putExtra("pubTime", ((NewsItem) fragment.adapter.getItem(position)).getPubTimeText());
        intent.putExtra("newsKey", ((NewsItem) fragment.adapter.getItem(position)).getNewsKey() + "");
        intent.putExtra("type", 1);
        intent.putExtra("sccid", ((NewsItem) fragment.adapter.getItem(position)).getSccid() + "");
        ((NewsItem) fragment.adapter.getItem(position)).setReadState(1);
        fragment.adapter.notifyDataSetChanged();
        fragment.startActivity(intent);

        // Must follow startActivity so the transition applies to the activity just started.
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
