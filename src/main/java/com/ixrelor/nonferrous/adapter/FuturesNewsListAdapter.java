/*
 * Shows one row per NewsItem with title and publish time, graying the title once read. Rows are
 * inflated from item_futures_news on first use and later reused through a holder kept in the row's
 * tag. The list is held by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.ixrelor.nonferrous.adapter;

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

public class FuturesNewsListAdapter extends BaseAdapter {
    private SimpleDateFormat dateFormat;
    private LayoutInflater inflater;
    private List<NewsItem> items;

    public FuturesNewsListAdapter(android.support.v4.app.FragmentActivity context, List<NewsItem> items) {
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
        // The item's news id is the row id, so ids follow the data rather than positions.
        return this.items.get(position).getNewsId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FuturesNewsViewHolder holder;
        // A recycled row already carries its holder, so findViewById runs only once per inflated
        // row.
        if (convertView == null) {
            holder = new FuturesNewsViewHolder();
            convertView = this.inflater.inflate(R.layout.item_futures_news, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeTextView);
            convertView.setTag(holder);
        } else {
            holder = (FuturesNewsViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.items.get(position).getTitle());
        // pubTime is in seconds and Date wants milliseconds: 1500 becomes 1,500,000 ms before
        // formatting as yyyy-MM-dd HH:mm.
        String strTime = this.dateFormat.format(new Date(this.items.get(position).getPubTime() * 1000));
        holder.timeView.setText(strTime);
        // Status 0 keeps the darker title color; any other value uses the lighter gray. Both
        // branches set a color, so a reused row never keeps its previous item's color.
        if (this.items.get(position).getReadStatus() == 0) {
            holder.titleView.setTextColor(Color.parseColor("#393939"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#7e7e7e"));
        }
        return convertView;
    }

    public final class FuturesNewsViewHolder {
        public TextView titleView;
        public TextView timeView;
    }
}
