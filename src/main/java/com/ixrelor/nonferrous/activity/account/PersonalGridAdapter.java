/*
 * Lays out a flat list of names as a grid with three names per row for the personal screen.
 */
package com.ixrelor.nonferrous.activity.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

import java.util.List;

class PersonalGridAdapter extends BaseAdapter {
    final PersonalActivity activity;
    final List items;

    PersonalGridAdapter(PersonalActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    // three names per row
    @Override
    public int getCount() {

        // This is the number of rows, size divided by 3 rounded up. For example, 7 names give 2 +
        // 1 = 3 rows, 6 give 2 rows and an empty list gives 0 rows.
        if (items.size() % 3 == 0) {
            return items.size() / 3;
        } else {
            return items.size() / 3 + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_personal, null);
        }
        TextView class1 = (TextView) convertView.findViewById(R.id.classname1TextView);
        TextView class2 = (TextView) convertView.findViewById(R.id.classname2TextView);
        TextView class3 = (TextView) convertView.findViewById(R.id.classname3TextView);
        // Row p shows items 3p, 3p+1 and 3p+2, and every cell past the end gets an empty string.
        // For example, with 7 names, row 2 shows item 6 followed by two blank cells. Clearing
        // these cells also stops a recycled view from keeping old text. Each item must be a String
        // or the cast fails.
        class1.setText(position * 3 < items.size() ? (String) items
                .get(position * 3) : "");
        class2
                .setText(position * 3 + 1 < items.size() ? (String) items
                        .get(position * 3 + 1) : "");
        class3
                .setText(position * 3 + 2 < items.size() ? (String) items
                        .get(position * 3 + 2) : "");
        return convertView;
    }
}
