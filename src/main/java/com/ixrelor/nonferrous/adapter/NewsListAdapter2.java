/*
 * Binds news items to simple rows that show the title and the full publish date and time,
 * optionally colouring titles by read state.
 */
package com.ixrelor.nonferrous.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsItem> items;
    private SimpleDateFormat dateFormat;


    /**
     * A public switch read on every bind; when it is true, titles keep whatever colour the row
     * already has instead of being coloured by read flag.
     */
    public boolean plainMode;

    public NewsListAdapter2(Activity context, List<NewsItem> items) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        inflater = LayoutInflater.from(context);
        this.items = items;
        plainMode = false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Each item's news ID serves as its row ID.
        return items.get(index).getNewsId();
    }

    public final class NewsListViewHolder {
        public TextView titleView;
        public TextView timeView;
    }

    public View getView(int index, View convertView, ViewGroup parent) {
        NewsListViewHolder holder;
        if (convertView == null) {
            holder = new NewsListViewHolder();
            convertView = inflater.inflate(R.layout.news_list_fragment_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
            convertView.setTag(holder);
        } else {
            holder = (NewsListViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.items.get(index).getTitle());

        // Seconds are multiplied by 1000L so the product is a long count of milliseconds, which is
        // then formatted as year-month-day hours:minutes.
        String time = dateFormat.format(new Date(this.items.get(index).getPublishTime() * 1000L));
        holder.timeView.setText(time);
        // In plain mode a recycled row can keep the colour it was given for a different item,
        // since nothing resets it here.
        if(!plainMode) {
	        if (this.items.get(index).getReadFlag() == 0)
	            holder.titleView.setTextColor(Color.parseColor("#393939"));
	        else
	            holder.titleView.setTextColor(Color.parseColor("#7e7e7e"));
        }
        return convertView;
    }
}
