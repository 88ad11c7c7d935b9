/*
 * List adapter for exchange records. Each row shows a record's name, score and detail text and is
 * built with a view holder. It reads directly from the list given to the constructor, so changes
 * to that list show once the caller notifies the adapter. The public hasMore flag starts false.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ScoreItemInfo> items;

    public boolean hasMore;



    public RecordAdapter(Activity context, List<ScoreItemInfo> data) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        hasMore = false;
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
        // The record id serves as the row id.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        if (convertView == null) {
            holder = new RecordHolder();
            convertView = inflater.inflate(R.layout.exchange_record_item, null);
            holder.titleText = ((TextView) convertView.findViewById(R.id.titleTv));
            holder.scoreText = ((TextView) convertView.findViewById(R.id.useScoreTv));
            holder.statusText = ((TextView) convertView.findViewById(R.id.statusTv));
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        holder.titleText.setText(items.get(position).getName());
        // The score is shown exactly as stored, with no sign or color applied.
        holder.scoreText.setText(items.get(position).getScore());
        String type = items.get(position).getType();
        String status = items.get(position).getDetail();
        // The detail field fills the status column.
        holder.statusText.setText(status);

        return convertView;
    }

    public final class RecordHolder {
        public TextView titleText;
        public TextView scoreText;
        public TextView statusText;

    }


}
