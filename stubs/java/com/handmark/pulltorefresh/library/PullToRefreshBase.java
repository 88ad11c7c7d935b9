// Stand-in for handmark Android-PullToRefresh's PullToRefreshBase (not served by any registry): only the members the app calls.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> {

    /** Told when the list is pulled down at its top or up at its end and released. */
    interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    void setOnRefreshListener(OnRefreshListener2<T> listener);

    /** Ends the refresh started by a pull. */
    void onRefreshComplete();
}
