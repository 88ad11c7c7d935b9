/*
 * Opens the detail screen for a tapped news row and marks that row as read first.
 */
package com.ixrelor.nonferrous.futures.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.Date;

class FuturesOtherItemClickListener implements AdapterView.OnItemClickListener {

    final FuturesOtherFragment fragment;

    FuturesOtherItemClickListener(FuturesOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The extras are the title, pubTime formatted as yyyy-MM-dd HH:mm, newsKey and sccid as
        // strings, and type 1.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Intent intent = new Intent(fragment.getActivity(),
                DetailActivity.class);
        intent.putExtra("title", ((NewsItem) fragment.adapter.getItem(position)).getTitle());
        // pubtime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so 90
        // becomes 90000.
        intent.putExtra("pubTime", dateFormat.format(new Date(((NewsItem) fragment.adapter.getItem(position)).getPubTime() * 1000L)));
        intent.putExtra("newsKey", ((NewsItem) fragment.adapter.getItem(position)).getNewsKey() + "");
        intent.putExtra("type", 1);
        intent.putExtra("sccid", ((NewsItem) fragment.adapter.getItem(position)).getSccid() + "");
        ((NewsItem) fragment.adapter.getItem(position)).setRead(1);
        // Notifying before startActivity lets the row redraw in its read state.
        fragment.adapter.notifyDataSetChanged();

        fragment.startActivity(intent);


    }
}
