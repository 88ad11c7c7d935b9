/*
 * Adapter for a menu list of explore items that highlights at most one row. The public
 * selectedIndex picks the highlighted position, with -1 meaning none. Rows are recycled through a
 * holder kept in the view tag.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.ExploreItem;

import java.util.ArrayList;

public class PointMenuAdapter extends BaseAdapter {

    private ArrayList<ExploreItem> items;
    private Context context;
    /**
     * -1 or any index outside the list leaves every row in the default colors; the field is
     * public, so callers may also set it directly.
     */
    public int selectedIndex = -1;

    public PointMenuAdapter(ArrayList<ExploreItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores and returns the index; the list redraws with the new highlight after the caller
     * triggers a refresh, such as notifyDataSetChanged.
     */
    public int setSelectedIndex(int index) {
        this.selectedIndex = index;
        return selectedIndex;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointMenuViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.point_menu_list_item, null);
            viewHolder = new PointMenuViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
        } else {
            viewHolder = (PointMenuViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(items.get(position).getName());
        // Both background and text color are set on every path, because a recycled row may still
        // carry the highlight from its earlier position. Example: with selectedIndex 2, only
        // position 2 gets the highlight pair and all others get the default pair.
        if (selectedIndex == -1) {
            convertView.setBackgroundColor(Color.parseColor("#D6D5D3"));
            viewHolder.nameView.setTextColor(Color.parseColor("#000000"));
        } else {
            if (position == selectedIndex) {
                convertView.setBackgroundColor(Color.parseColor("#5F6681"));
                viewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#D6D5D3"));
                viewHolder.nameView
                        .setTextColor(Color.parseColor("#000000"));
            }
        }
        return convertView;
    }

    static class PointMenuViewHolder {
        TextView nameView;
    }
}
