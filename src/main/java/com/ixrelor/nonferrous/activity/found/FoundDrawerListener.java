/*
 * Reacts to the drawer opening and closing by switching which of four layouts (content, loading,
 * empty, network error) is visible. On open, a logged-out user sees the network error layout. A
 * logged-in user gets edit and commit button colours chosen from the edit button's current text,
 * and then a refresh through refreshAfterLogin(). On close, the order badge is synced with the
 * adapter's selected items before the layout is chosen, because that choice reads whether the
 * badge is shown.
 */
package com.ixrelor.nonferrous.activity.found;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ixrelor.nonferrous.InitApp;

class FoundDrawerListener implements DrawerLayout.DrawerListener {
    final FoundAndOrderActivity activity;

    FoundDrawerListener(FoundAndOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Slide progress is not used; only the opened and closed events change the UI.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (!((InitApp) activity.getApplication()).isLoggedIn()) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            String title = activity.editButton.getText().toString().trim();
            // The text is trimmed before it is compared with "完成". On a match the edit button
            // takes the orange highlight and the commit button is greyed; otherwise the two
            // buttons swap styles.
            if (title.equals("完成")) {
                activity.commitButton.setBackgroundColor(Color
                        .parseColor("#E1E1E1"));
                activity.commitButton.setTextColor(Color
                        .parseColor("#7C7C7C"));
                activity.editButton.setBackgroundColor(Color
                        .parseColor("#F19504"));
                activity.editButton.setTextColor(Color
                        .parseColor("#ffffff"));
            } else {
                activity.commitButton.setBackgroundColor(Color
                        .parseColor("#F19504"));
                activity.commitButton.setTextColor(Color
                        .parseColor("#ffffff"));
                activity.editButton.setBackgroundColor(Color
                        .parseColor("#f3f3f3"));
                activity.editButton.setTextColor(Color
                        .parseColor("#F19504"));
            }
            activity.refreshAfterLogin();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // With no selected items the badge is hidden; otherwise it shows the count, for example
        // three selected items set the text "3".
        if (activity.productAdapter.getSelectedItems().size() == 0) {
            if (activity.orderCountView.isShown()) {
                activity.orderCountView.hide();
            }
        } else {
            activity.orderCountView.setText(activity.productAdapter.getSelectedItems().size() + "");
        }
        activity.productAdapter.notifyDataSetChanged();

        if (!((InitApp) activity.getApplication()).isLoggedIn()) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            // The badge's isShown() state decides between the content and empty layouts, so a
            // badge hidden above leads to the empty layout even for a logged-in user.
            if (activity.orderCountView.isShown()) {
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.networkErrorLayout.setVisibility(View.GONE);
            } else {
                activity.contentLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.networkErrorLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
