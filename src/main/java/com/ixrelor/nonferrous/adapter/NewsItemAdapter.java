/*
 * Binds a flat list of news items to rows showing the title, product name, a type badge and the
 * publish time, and serves a section list view that sees every item as disabled. Rows are recycled
 * through tagged holders, so each bind resets every field, including the badge text and background
 * chosen from the item's info type. FilterOption is a small value type pairing a code with a
 * display label.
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
import com.ixrelor.nonferrous.view.SectionListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 新闻列表适配器
 * 
 */
public class NewsItemAdapter extends BaseAdapter implements SectionListView.SectionAdapter {
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
	private LayoutInflater inflater;
	private List<NewsItem> items;
    private android.support.v4.app.FragmentActivity activity;

    public NewsItemAdapter(android.support.v4.app.FragmentActivity context, List<NewsItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        activity = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }

    public long getItemId(int index) {
        // Row IDs are the items' news IDs, not their positions.
        return items.get(index).getNewsId();
    }

    public final class NewsItemViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView productNameView;
        public TextView infoTypeView;
        
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		NewsItemViewHolder holder;
		if (convertView == null) {
			holder = new NewsItemViewHolder();
			convertView = inflater.inflate(R.layout.home_news_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleTextView);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.timeTextView);
			holder.productNameView = (TextView) convertView
					.findViewById(R.id.productNameTextView);
			holder.infoTypeView = (TextView) convertView
					.findViewById(R.id.infoTypeTextView);
			convertView.setTag(holder);
		} else {
			holder = (NewsItemViewHolder) convertView.getTag();
		}
		holder.titleView.setText(this.items.get(index).getTitle());
		holder.productNameView.setText(this.items.get(index).getProductName());
		int infoType = this.items.get(index).getInfoType();
		// Info types 1 and 2 get their own label and background, and any other value, including 0
		// or a negative, falls to the third style.
		if (infoType == 1) {
			holder.infoTypeView.setText("精选");
			holder.infoTypeView
					.setBackgroundResource(R.drawable.bg_home_list_jingxuan);
		} else if (infoType == 2) {
			holder.infoTypeView.setText("资讯");
			holder.infoTypeView
					.setBackgroundResource(R.drawable.bg_home_list_zixun);
		} else {
			holder.infoTypeView.setText("商讯");
			holder.infoTypeView
					.setBackgroundResource(R.drawable.bg_home_list_shangxun);
		}
		long timestamp = this.items.get(index).getPublishTime();
		try {
			// The publish time is in seconds, so it is scaled to milliseconds, and only hours and
			// minutes are shown, without the day.
			Date date = new Date(timestamp * 1000);
			String timeString = timeFormat.format(date);
			holder.timeView.setText(timeString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unread items, those with read flag 0, get the darker title colour, and every other flag
		// value gets the lighter grey.
		if (this.items.get(index).getReadFlag() == 0)
			holder.titleView.setTextColor(Color.parseColor("#393939"));
		else
			holder.titleView.setTextColor(Color.parseColor("#7e7e7e"));
		return convertView;
	}

    @Override
    public boolean isItemEnabled(int position) {
        // Reports every position as not enabled to the section list, whatever the item.
        return false;
    }

    /**
     * Pairs a fixed code and label with mutable position and count fields that callers fill in;
     * TYPE_SELECTED and TYPE_NORMAL are the constants 0 and 1.
     */
    static class FilterOption {
        public static final int TYPE_SELECTED = 0;
        public static final int TYPE_NORMAL = 1;
        public final int code;
        public final String label;
        public int position;
        public int count;

        public FilterOption(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
