/*
 * Opens the deadline detail screen for a tapped row, passing the item id and the type "deadlines",
 * then plays a slide-in transition.
 */
package com.ixrelor.nonferrous.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.message.DeadlinesNoteActivity;

/** 到期订单列表项点击监听 */
class DeadlineItemClickListener implements AdapterView.OnItemClickListener {
  private final DeadlineListFragment fragment;

  DeadlineItemClickListener(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent goToDetail = new Intent(fragment.getActivity(), DeadlinesNoteActivity.class);
    // The click position is used directly as an index into the fragment's items, so it matches
    // only while the adapter shows that same list in the same order.
    goToDetail.putExtra("id", fragment.items.get(position).getId());
    goToDetail.putExtra("type", "deadlines");
    fragment.startActivity(goToDetail);
    fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.stay_screen);
  }
}
