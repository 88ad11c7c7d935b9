/*
 * Handles a tap on a row of MessageListFragment. It marks the item read, hands the list back to
 * the adapter so the row redraws as read, and opens DetailActivity with the item's title,
 * formatted time, key and a fixed type.
 */
package com.ixrelor.nonferrous.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.news.DetailActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {


    final MessageListFragment owner;


    MessageItemClickListener(final MessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes owner.items directly, so the adapter must show exactly that list, in
        // the same order and with no extra rows.
        owner.items.get(position).setRead(1);
        owner.adapter.setItems(owner.items);
        Intent intent = new Intent(owner.getActivity(), DetailActivity.class);

        intent.putExtra("title", owner.items.get(position)
                .getTitle());
        intent.putExtra("pubTime", owner.items.get(position)
                .getPubTimeText());
        // Appending "" sends the key as a String extra.
        intent.putExtra("newsKey", owner.items.get(position)
                .getNewsKey() + "");
        // type goes out as the String "8", while NewsItemClickListener puts an int for the same
        // extra.
        intent.putExtra("type", "8");
        owner.startActivity(intent);
        owner.getActivity().overridePendingTransition(R.anim.in_from_right,
                R.anim.stay_screen);
    }
}
