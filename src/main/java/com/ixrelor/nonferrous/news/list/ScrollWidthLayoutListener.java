/*
 * One-shot layout listener that decides which tab-strip scroll arrows show. It compares the
 * strip's measured width with the width of its first child.
 */
package com.ixrelor.nonferrous.news.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

class ScrollWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final CategoryListCallback owner;

  ScrollWidthLayoutListener(CategoryListCallback owner) {
    this.owner = owner;
  }

  @SuppressLint("LongLogTag")
  @Override
  @SuppressWarnings("deprecation")
  public void onGlobalLayout() {
    // Removing itself first makes each registration run once; CategoryListCallback registers a
    // fresh one for each column response.
    owner.fragment.tabs.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    int containWidth = owner.fragment.tabs.getMeasuredWidth();
    int scrollWidth = owner.fragment.tabs.getChildAt(0).getWidth();
    // With overflow only rightArrow is made visible and leftArrow keeps its current state; without
    // overflow both are hidden.
    if(scrollWidth > containWidth) {
      // 可以滚动屏幕，滚动按钮设为可见
      owner.fragment.rightArrow.setVisibility(View.VISIBLE);
    } else {
      // 滚动按钮设为不可见
      owner.fragment.rightArrow.setVisibility(View.GONE);
      owner.fragment.leftArrow.setVisibility(View.GONE);
    }
  }

}
