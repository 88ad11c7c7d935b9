/*
 * Shows NewsItem rows from item_news with title, publish time and a marker image for items flagged
 * as top. Views are found once per inflated row and cached in a NewsViewHolder kept as the row's
 * tag, so recycled rows skip the lookups. Read items get a lighter title color.
 */
package com.ixrelor.nonferrous.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter3 extends BaseAdapter {
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;
    private List<NewsItem> items;

    public NewsListAdapter3(android.support.v4.app.FragmentActivity context, List<NewsItem> items) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getNewsId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        String strTime;
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = this.inflater.inflate(R.layout.item_news, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeTextView);
            holder.imageView = (ImageView) convertView.findViewById(R.id.topImageView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.items.get(position).getTitle());
        // Seconds are turned into milliseconds, so 1500 becomes 1,500,000 ms. A formatting failure
        // is printed and leaves the time view's earlier text unchanged.
        long timeStamp = this.items.get(position).getPubTime();
        try {
            strTime = this.dateFormat.format(new Date(timeStamp * 1000));
            holder.timeView.setText(strTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 0 gets the darker color and any other value the lighter gray; setting it on every
        // call keeps reused rows from showing their previous item's color.
        if (this.items.get(position).getReadStatus() == 0) {
            holder.titleView.setTextColor(Color.parseColor("#262626"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#7e7e7e"));
        }
        // isTop 0 hides the top marker and any other value shows it, and visibility is reset on
        // every call for the same reason as the color.
        if (this.items.get(position).getIsTop() == 0) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public final class NewsViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView timeView;
    }
}
