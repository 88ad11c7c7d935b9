/*
 * Adapter that renders news items as list rows with title, publish time and an access label. Rows
 * are recycled through a view holder stored in each view's tag. The publish time in seconds is
 * formatted to the minute. The label text, label background and title color depend on the item's
 * power type, and the read status then overrides the title color for every type except 3.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private List<NewsItem> items;
    private LayoutInflater inflater;
    // 统一时间格式
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Target format: the same pattern as the one above but with seconds dropped, used to reformat
     * the full timestamp.
     */
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NewsListAdapter(android.support.v4.app.FragmentActivity context, List<NewsItem> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list's item id is the news id, so ids follow the data rather than the row position.
        return items.get(position).getNewsId();
    }

    public final class NewsViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView powerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once. Reused rows take the cached holder from the tag.
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = inflater.inflate(R.layout.item_serach_product_news,
                    null);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.titleTextView);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.timeTextView);

            holder.powerView = (TextView) convertView
                    .findViewById(R.id.powerTV);

            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        // The publish time is in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic for Date.
        String time = dateTimeFormat
                .format(new Date(items.get(position).getPubTime() * 1000L));
        String datetime = time;
        // The full string is parsed back and reformatted to drop seconds. Example: a value ending
        // 10:05:42 shows as 10:05.
        try {
            Date d = dateTimeFormat.parse(time);
            datetime = minuteFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // Runs even when parsing fails, so the row then shows the full seconds form instead of
            // keeping text from a recycled row.
            holder.timeView.setText(datetime);
        }

        // Each branch sets the label text, its background and the title color, so recycled rows
        // never keep another item's styling. Type 1 and type 2 each get their own label; every
        // other value falls to the else branch.
        if (items.get(position).getPowerType() == 1) {
            holder.powerView.setText("已开通");
            holder.powerView.setBackgroundColor(Color.parseColor("#339966"));
            holder.titleView.setTextColor(Color.parseColor("#393939"));
        } else if (items.get(position).getPowerType() == 2) {
            holder.powerView.setText("免费");
            holder.powerView.setBackgroundColor(Color.parseColor("#E85349"));
            holder.titleView.setTextColor(Color.parseColor("#393939"));
        } else {
            holder.powerView.setText("未开通");
            holder.powerView.setBackgroundColor(Color.parseColor("#cccccc"));
            holder.titleView.setTextColor(Color.parseColor("#8b8e8e"));

        }

        // Type 3 keeps the grey title from the else branch above. Every other type gets a darker
        // title when readStatus is 0 and a lighter one otherwise, replacing the color set above.
        // Example: type 0 with readStatus 0 shows the third label with the darker title.
        if (items.get(position).getPowerType() != 3) {
            if (items.get(position).getReadStatus() == 0) {
                holder.titleView.setTextColor(Color.parseColor("#262626"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#7e7e7e"));
            }
        }

        return convertView;
    }

}
