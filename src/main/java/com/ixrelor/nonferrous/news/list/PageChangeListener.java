/*
 * Keeps the tab drop-down drawables and the region panel in step with the pager. On each page
 * selection, the previous tab's drawable is reset to ic_nav_under. If the new column has
 * sub-columns, its tab gets ic_nav_on and the panel expands; otherwise the panel collapses.
 * currentPosition names the page being left until the last line of onPageSelected.
 */
package com.ixrelor.nonferrous.news.list;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import com.ixrelor.nonferrous.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

  final NewsFragment fragment;

  PageChangeListener(NewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // 上一页的下拉按钮恢复为收起样式
    if (fragment.columnAdapter.columns.get(fragment.currentPosition).getSubColumns() != null && fragment.columnAdapter.columns.get(fragment.currentPosition).getSubColumns().size() > 0) {
      Drawable off = fragment.getResources().getDrawable(R.drawable.ic_nav_under);
      off.setBounds(0, 0, off.getMinimumWidth(), off.getMinimumHeight());
      fragment.tabs.setTabRightDrawable(fragment.currentPosition, off);
    }
    // 新页有子标签时展开，否则收起
    if (fragment.columnAdapter.columns.get(position).getSubColumns() != null && fragment.columnAdapter.columns.get(position).getSubColumns().size() > 0) {
      Drawable on = fragment.getResources().getDrawable(R.drawable.ic_nav_on);
      on.setBounds(0, 0, on.getMinimumWidth(), on.getMinimumHeight());
      fragment.tabs.setTabRightDrawable(position, on);
      fragment.expandRegions();
    }
    else {
      fragment.collapseRegions();
    }
    // Written after both drawable updates; TabSelectListener compares clicks against this value.
    fragment.currentPosition = position;
  }

}
