/*
 * Handles clicks on the tab that is already selected. If that tab's column has sub-columns, the
 * click toggles the region panel. An open panel collapses and the drawable becomes ic_nav_under; a
 * closed one expands with ic_nav_on. Clicks on any other tab change nothing here.
 */
package com.ixrelor.nonferrous.news.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.astuetz.PagerSlidingTabStripWithArrow;
import com.ixrelor.nonferrous.R;

class TabSelectListener implements PagerSlidingTabStripWithArrow.OnTabClickListener {

  final NewsFragment fragment;

  TabSelectListener(NewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabClick(View view, int position) {
    // position == currentPosition limits this to re-clicks, since currentPosition is updated by
    // PageChangeListener when the page changes.
    if (fragment.columnAdapter.columns.get(position).getSubColumns() != null && fragment.columnAdapter.columns.get(position).getSubColumns().size() > 0 && position == fragment.currentPosition) {
      if (fragment.regionsExpanded) {
        Drawable off = fragment.getResources().getDrawable(R.drawable.ic_nav_under);
        off.setBounds(0, 0, off.getMinimumWidth(), off.getMinimumHeight());
        fragment.tabs.setTabRightDrawable(position, off);
        fragment.collapseRegions();
      }
      else {
        Drawable on = fragment.getResources().getDrawable(R.drawable.ic_nav_on);
        on.setBounds(0, 0, on.getMinimumWidth(), on.getMinimumHeight());
        fragment.tabs.setTabRightDrawable(position, on);
        fragment.expandRegions();
      }
    }
  }

}
