/*
 * Opens the detail screen for a tapped news row after marking the row as read.
 */
package com.ixrelor.nonferrous.statistics.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.DetailActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击item之后，文章置为已读
        fragment.newsList.get(position).setIsRead(1);
        // Handing the list to the adapter again redraws the row, so its read state shows at once;
        // position indexes newsList directly, the same list the adapter shows.
        fragment.adapter.setItems(fragment.newsList);

        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);

        intent.putExtra("title", fragment.newsList.get(position).getTitle());
        intent.putExtra("pubTime", fragment.newsList.get(position).getPubTimeText());
        // newsKey and sccid are sent as strings, not ints, so the detail screen must read them
        // that way.
        intent.putExtra("newsKey", "" + fragment.newsList.get(position).getNewsKey());
        intent.putExtra("type", 1);
        intent.putExtra("sccid", "" + fragment.sccid);
        fragment.startActivity(intent);
        // Called after startActivity so the slide-in animation applies to the detail screen's
        // entry.
        fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
    }
}
