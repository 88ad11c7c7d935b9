/*
 * Two-level list adapter: each OrderGroup supplies a title row and a list of child strings. Child
 * rows show only the text before the first "--". The pair selectedGroup and selectedChild picks at
 * most one highlighted child. Group and child rows each recycle views through their own holder
 * type stored in the view tag.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.OrderGroup;

import java.util.ArrayList;

public class SiteExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<OrderGroup> groups = new ArrayList<OrderGroup>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Both indexes must match for a child to be highlighted; -1 in either field means no child
     * matches.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;

    public SiteExpandableAdapter(Context context, ArrayList<OrderGroup> groups) {
        this.context = context;
        // The caller's list replaces the empty list from the field initializer, so later changes
        // to that list show up after the adapter is notified.
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are always 0 and hasStableIds returns false, so the list cannot
        // follow a row across data changes by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SiteViewHolder holder = null;
        if (convertView == null) {
            holder = new SiteViewHolder();
            convertView = inflater.inflate(R.layout.site_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.site_title);
            convertView.setTag(holder);
        } else {
            holder = (SiteViewHolder) convertView.getTag();
        }
        holder.titleView.setText(groups.get(groupPosition).getTitle());
        return convertView;
    }

    public final class SiteViewHolder {
        public TextView titleView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProductViewHolder holder = null;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = inflater.inflate(R.layout.product_menu_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.product_title);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Background is set on both paths because a recycled child row may have been the
        // highlighted one. Example: selectedGroup 1 and selectedChild 2 highlight only the third
        // child of the second group.
        if (childPosition == selectedChild && groupPosition == selectedGroup) {
            holder.titleView.setBackgroundColor(Color.parseColor("#5c8b9e"));
        } else {
            holder.titleView.setBackgroundColor(Color.parseColor("#6DA0B6"));
        }
        // Children are cast to String; split keeps the first part. Example: "A--B" shows "A", and
        // a string without "--" shows in full.
        holder.titleView.setText(((String) groups.get(groupPosition).getChildren().get(childPosition)).split("--")[0]);
        return convertView;
    }

    public final class ProductViewHolder {
        public TextView titleView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks, which is how a selection can be made.
        return true;
    }

}
