/*
 * Handles a pick in the category popup: it shows the picked entry as the screen title, reloads the
 * tab list for that category and closes the popup.
 */
package com.ixrelor.nonferrous.activity.statistics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;

import java.util.ArrayList;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
        final StatisticsActivity activity;
        final ArrayList items;
        MenuItemClickListener(StatisticsActivity activity, ArrayList items) {
                this.activity = activity;
                this.items = items;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                ((TextView) activity.findViewById(R.id.titleTextView)).setText(
                                (CharSequence) items.get(position));

                // Index 0 loads category 0 and every other index loads 1, so the second of the two
                // entries opens category 1.
                activity.loadStatistics(position == 0 ? 0 : 1);

                activity.popupWindow.dismiss();

        }
}
