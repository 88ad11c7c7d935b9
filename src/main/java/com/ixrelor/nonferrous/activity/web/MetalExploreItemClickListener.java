/*
 * Handles taps on the explore menu: it closes the menu and highlights the tapped row. For the
 * steel, metal and tjj flags only, it also adopts the tapped item's value, name and URL and
 * reloads the page.
 */
package com.ixrelor.nonferrous.activity.web;

import android.view.View;
import android.widget.AdapterView;

import com.ixrelor.nonferrous.model.ExploreItem;

/**
 * 各个菜单选项条目点击事件监听
 */
class MetalExploreItemClickListener implements AdapterView.OnItemClickListener {
    private final MetalExploreActivity activity;

    MetalExploreItemClickListener(MetalExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.dismissMenu();
        activity.menuAdapter.setSelectedIndex(position);
        activity.menuAdapter.notifyDataSetChanged();
        // Other flags only move the highlight. flag must be non-null here, since equals is called
        // on it.
        if (activity.flag.equals("steel") || activity.flag.equals("metal") || activity.flag.equals("tjj")) {
            activity.selectDate = ((ExploreItem) parent.getItemAtPosition(position)).getValue();
            activity.priceNameView.setText(((ExploreItem) parent.getItemAtPosition(position)).getName());

            activity.url = ((ExploreItem) parent.getItemAtPosition(position)).getUrl();
            activity.loadPage();
        }

    }
}
