/*
 * Requests the next deadline page, using the last item's id as the cursor; when the list is empty,
 * no request is made.
 */
package com.ixrelor.nonferrous.message;

/** 到期订单下翻加载监听 */
class DeadlineLoadMoreHandler implements in.srain.cube.views.loadmore.LoadMoreHandler {
  private final DeadlineListFragment fragment;

  DeadlineLoadMoreHandler(DeadlineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer frame) {
    if (fragment.items.size() != 0) {
      fragment.loadList(("" + fragment.items.get(fragment.items.size() - 1).getId()));
    }
  }
}
