/*
 * Click handler for one sub-column option label. It first collapses the region panel if it is
 * open. It then records the label as the chosen option for the column on the pager's current page,
 * and broadcasts a CategorySelectEvent. selectedRegions is keyed by that column's sccId.
 */
package com.ixrelor.nonferrous.news.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.event.CategorySelectEvent;

class FilterOptionClickListener implements View.OnClickListener {

  final NewsFragment fragment;

  final TextView label;

  FilterOptionClickListener(NewsFragment fragment, TextView label) {
    this.fragment = fragment;
    this.label = label;
  }

  @Override
  public void onClick(View view) {
    if (fragment.regionsExpanded) {
      Drawable off = fragment.getResources().getDrawable(R.drawable.ic_nav_under);
      off.setBounds(0, 0, off.getMinimumWidth(), off.getMinimumHeight());
      fragment.tabs.setTabRightDrawable(fragment.newsPager.getCurrentItem(), off);
      fragment.collapseRegions();
    }
    // Having no stored entry counts as "全部", so clicking "全部" then posts nothing; otherwise an
    // event is posted only when the label differs from the stored value, so clicking the current
    // option again does nothing.
    if (fragment.selectedRegions.get(fragment.columnAdapter.columns.get(fragment.newsPager.getCurrentItem()).getSccId()) == null &&
        label.getText().toString().equals("全部"))
    {
      ;
    }
    else if (!label.getText().toString().equals(fragment.selectedRegions.get(fragment.columnAdapter.columns.get(fragment.newsPager.getCurrentItem()).getSccId()))) {
      fragment.selectedRegions.put(fragment.columnAdapter.columns.get(fragment.newsPager.getCurrentItem()).getSccId(), label.getText().toString());
      de.greenrobot.event.EventBus.getDefault().post(new CategorySelectEvent(fragment.columnAdapter.columns.get(fragment.newsPager.getCurrentItem()).getSccId(), label.getText().toString()));
    }
  }

}
