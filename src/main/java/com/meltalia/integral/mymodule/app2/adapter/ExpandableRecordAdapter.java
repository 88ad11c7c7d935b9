/*
 * Expandable list adapter for score records grouped under titles. updateData copies a map's keys
 * into groupTitles and its lists into childItems in the map's iteration order, which keeps the two
 * lists index-aligned. Every count and view method reads only these two lists. Group rows show the
 * title, and child rows show a record's name and signed score, with the divider hidden under the
 * last child of each group. Both lists start empty, so nothing appears until updateData runs and
 * the list is notified.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExpandableRecordAdapter extends BaseExpandableListAdapter {

    private Map<String, List<ScoreItemInfo>> groupedItems;
    private Context context;
    private TextView headerText;
    private int selectedIndex = 0;
    private List<String> groupTitles;
    private List<List<ScoreItemInfo>> childItems;

    public ExpandableRecordAdapter(Context context, Map<String, List<ScoreItemInfo>> groupedItems) {
        groupTitles = new LinkedList<>();
        childItems = new LinkedList<>();
        this.groupedItems = new LinkedHashMap<>();
        this.context = context;
        this.groupedItems = groupedItems;
    }

    /**
     * Clears both lists before refilling them, so each call replaces the data rather than adding
     * to it. A null list in the map makes the size call throw. The method does not notify the list
     * itself.
     */
    public void updateData(Map<String, List<ScoreItemInfo>> data) {
        groupTitles.clear();
        childItems.clear();
        for (String title : data.keySet()) {
            Log.e("==="+title, data.get(title).size()+"b");
            groupTitles.add(title);
            childItems.add(data.get(title));
        }
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is its position and the child id is the record id. hasStableIds returns
        // false, so the list does not rely on either id surviving an updateData call.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;

        // A row is inflated only when no recycled view is passed in. The holder kept in the view's
        // tag saves repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_integral_detail, null);
            groupHolder = new GroupHolder();
            groupHolder.titleText = ((TextView) convertView.findViewById(R.id.textView));
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.titleText.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_integral_detail, null);
            childHolder = new ChildHolder();
            childHolder.titleText = ((TextView) convertView.findViewById(R.id.textView1));
            childHolder.scoreText = ((TextView) convertView.findViewById(R.id.textView2));
            childHolder.lineView = convertView.findViewById(R.id.lineV);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.titleText.setText(childItems.get(groupPosition).get(childPosition).getName());
        // The score string is parsed as an integer. Zero and above get one color and a leading
        // plus, so 5 shows as +5. A negative score keeps its own minus sign, so -3 shows as -3. An
        // empty or non-numeric score makes parseInt throw.
        if (Integer.parseInt(childItems.get(groupPosition).get(childPosition).getScore()) >= 0) {
            childHolder.scoreText.setTextColor(Color.parseColor("#E83200"));
            childHolder.scoreText.setText("+" + childItems.get(groupPosition).get(childPosition).getScore());
        } else {
            childHolder.scoreText.setTextColor(Color.parseColor("#5AA35D"));
            childHolder.scoreText.setText(childItems.get(groupPosition).get(childPosition).getScore());
        }
        // Recycled rows may come with the divider hidden, so both branches set its visibility.
        // Only the last child of a group hides it.
        if (childPosition == childItems.get(groupPosition).size() - 1) {
            childHolder.lineView.setVisibility(View.GONE);
        } else {
            childHolder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Record rows cannot be selected.
        return false;
    }

    class GroupHolder {
        TextView titleText;
    }

    class ChildHolder {
        TextView titleText;
        TextView scoreText;
        View lineView;
    }
}
